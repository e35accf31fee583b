// Stand-in for the Alipay SDK's com.alipay.android.app.sdk.AliPay (no registry serves that SDK).
// It reaches no payment service and answers unpaid: "cancelled" (resultStatus 6001) in the result
// format com.alipay.android.app.lib.Result reads. Only a test's own call to setNextResultPaid(true)
// makes the next payment answer paid (9000); no app code calls it.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

    private static boolean nextResultPaid;

    public AliPay(Activity activity, Handler handler) {
    }

    /** For tests only: the next pay() answers paid (true) or cancelled (false). */
    public static synchronized void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }

    private static synchronized boolean takeNextResultPaid() {
        boolean paid = nextResultPaid;
        nextResultPaid = false;
        return paid;
    }

    /** Runs the payment of the signed order and returns its result text. */
    public String pay(String orderInfo) {
        if (takeNextResultPaid()) {
            return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消支付};result={}";
    }
}
