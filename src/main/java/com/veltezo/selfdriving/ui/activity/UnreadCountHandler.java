/*
 * Handler that, for what 0, finds the unread message badge and has AppUtils.showUnreadMessageCount
 * fill it using the application context. Other what values are ignored.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;

final class UnreadCountHandler extends Handler
{
    private ProductDetailBaseActivity activity;

    UnreadCountHandler(ProductDetailBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                // The badge view is looked up on every message instead of being cached.
                TextView tvConnMsgCount = (TextView) activity.findViewById(R.id.tv_conn_msg_count);
                AppUtils.showUnreadMessageCount(activity.getApplicationContext(), tvConnMsgCount);
                break;
            default:
                break;
        }
    }
};
