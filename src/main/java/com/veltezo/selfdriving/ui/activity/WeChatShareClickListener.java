/*
 * Click handler that shows the activity's mWeChatShareDialog, passing the clicked view to its show
 * method.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

final class WeChatShareClickListener implements View.OnClickListener
{
    private OnlineBookOrderPayExplainActivity mActivity;

    WeChatShareClickListener(OnlineBookOrderPayExplainActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        mActivity.mWeChatShareDialog.show(view);
    }

}
