/*
 * Runs the Alipay SDK pay call, which returns its result string synchronously, off the caller's
 * thread. It then posts that string to the handler in a message with what = 1, the only code
 * PayResultHandler acts on.
 */
package com.veltezo.selfdriving.component.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class AlipayThread extends Thread {

    final Activity activity;

    final Handler handler;

    final String orderInfo;

    AlipayThread(Activity activity, Handler handler, String orderInfo) {
        this.activity = activity;
        this.handler = handler;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        String result = new AliPay(activity, handler).pay(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
