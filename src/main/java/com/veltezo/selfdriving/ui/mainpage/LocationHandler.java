/*
 * A Handler that turns message code 1 into a location failure for the activity, unless location
 * has already ended. Other codes are ignored.
 */
package com.veltezo.selfdriving.ui.mainpage;

import android.os.Handler;
import android.os.Message;

/**
 * 定位消息处理器
 */
final class LocationHandler extends Handler {

    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    LocationHandler(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 定位尚未结束时按定位失败处理
                if (!activity.hasEndLocation) {
                    // The flag is set before the failure callback, so a second message of this
                    // kind does nothing.
                    activity.hasEndLocation = true;
                    activity.onLocationFailed();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
