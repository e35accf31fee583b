/*
 * Click handler that passes the about activity's mContext to AppUtils.contactService, so every
 * click on the attached view makes that same call.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.util.AppUtils;

/**
 * 联系点击事件处理
 *
 */
final class ContactClickListener implements View.OnClickListener
{

    private AboutVeltezoActivity mActivity;

    ContactClickListener(AboutVeltezoActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.contactService(mActivity.mContext);
    }

}
