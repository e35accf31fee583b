/*
 * Places a phone call to the number at the clicked position in the activity's mCurrentPhoneInfo
 * list. Invalid positions and blank numbers are skipped silently.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 客服电话弹出框项目点击监听
 *
 */
final class PhoneItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    private PublicPhoneActivity mActivity;

    PhoneItemClickListener(PublicPhoneActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null list or a position past its end returns without action. With 2 numbers, position
        // 2 is rejected because 2 <= 2.
        if (mActivity.mCurrentPhoneInfo == null || mActivity.mCurrentPhoneInfo.size() <= position)
        {
            return;
        }

        String phone = mActivity.mCurrentPhoneInfo.get(position);
        // Null or empty entries are skipped, so no call is made to a bare "tel:" URI.
        if (StringUtils.isNullOrEmpty(phone))
        {
            return;
        }

        // ACTION_CALL dials directly rather than opening the dialer. Starting it can throw, for
        // example without call permission, so failures are logged as warnings instead of crashing
        // the screen.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        try
        {
            mActivity.startActivity(intent);
        }
        catch (Exception e)
        {
            Logger.warn(PublicPhoneActivity.LOG_TAG, "Something wrong when start phone call.", e);
        }
    }

}
