/*
 * Closes the full-screen picture on a tap.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class PictureCloseClickListener
    implements android.view.View.OnClickListener
{
    final ShowPictureActivity activity;

    PictureCloseClickListener(ShowPictureActivity showpictureactivity)
    {
        activity = showpictureactivity;
    }

    public final void onClick(View view)
    {
        // PictureTouchListener clears canSave after a drag or a second finger, so those gestures
        // don't close the screen.
        if(activity.canSave)
            activity.finish();
    }
}
