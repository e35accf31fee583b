/*
 * Shows the picture's save menu on a long press.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class PictureLongClickListener
    implements android.view.View.OnLongClickListener
{
    final ShowPictureActivity activity;

    PictureLongClickListener(ShowPictureActivity showpictureactivity)
    {
        activity = showpictureactivity;
    }

    public final boolean onLongClick(View view)
    {
        // Shows it only when no drag or pinch cleared canSave and the menu isn't already up; 80 is
        // Gravity.BOTTOM.
        if(activity.canSave && !activity.popupMenu.isShowing())
            activity.popupMenu.showAtLocation(view, 80, 0, 0);
        return true;
    }
}
