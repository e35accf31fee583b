/*
 * Closes the comment activity when any button of the dialog this is attached to is pressed,
 * whatever the value of which.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;

final class CommentExitDialogListener implements DialogInterface.OnClickListener
{
    private OrderCommentActivity mActivity;

    CommentExitDialogListener(OrderCommentActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The activity is finished the same way for every button.
        mActivity.finish();
    }
}
