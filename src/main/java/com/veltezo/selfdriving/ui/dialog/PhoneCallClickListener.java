/*
 * Click handler that places a call to a fixed number: hyphens are stripped, so "400-123-4567"
 * dials tel:4001234567, and ACTION_CALL starts the call directly instead of opening the dialer.
 * createBottomWindow attaches it to the call button with the service number.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * 电话呼叫监听者
 */

final class PhoneCallClickListener implements View.OnClickListener {
    final String phoneNumber;

    final Context context;

    PhoneCallClickListener(String phoneNumber, Context context) {
        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Any failure to start the call is logged, and the click then does nothing.
        try {
            // 调用系统的拨号服务实现电话拨打功能
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.replace("-", "")));
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("PhoneCallClickListener", "Failed to start phone call", e);
        }
    }
}
