/*
 * Closes the picture's popup menu when clicked.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class PictureMenuDismissClickListener
    implements android.view.View.OnClickListener
{
    final ShowPictureActivity activity;

    PictureMenuDismissClickListener(ShowPictureActivity showpictureactivity)
    {
        activity = showpictureactivity;
    }

    public final void onClick(View view)
    {
        // Checked for null so a click before the menu exists does nothing.
        if(activity.popupMenu != null)
            activity.popupMenu.dismiss();
    }
}
