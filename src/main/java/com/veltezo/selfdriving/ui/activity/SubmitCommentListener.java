/*
 * Forwards each click on its view to the comment activity's submitComment.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

final class SubmitCommentListener implements View.OnClickListener
{
    private OrderCommentActivity mActivity;

    SubmitCommentListener(OrderCommentActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v)
    {
        mActivity.submitComment();
    }

}
