/*
 * Closes the picture browser's popup window when clicked, if one exists.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * 浏览页面隐藏窗口按钮
 */
final class BrowseDismissClickListener implements android.view.View.OnClickListener
{
    final BrowsePictureActivity activity;

    BrowseDismissClickListener(BrowsePictureActivity chatactivity)
    {
    	activity = chatactivity;
    }

    public final void onClick(View view)
    {
        // A null popup makes the click do nothing rather than throw.
        if(activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }
}
