// Stand-in for the Alipay SDK's com.alipay.android.app.sdk.AliPay (no registry serves that SDK).
// It reaches no payment service and answers unpaid: "cancelled" (resultStatus 6001) in the result
// format com.alipay.android.app.lib.Result reads. Only a test's own call to setNextResultPaid(true)
// makes the next payment answer paid (9000); no app code calls it. A paid answer is also told to
// the order's notify_url (out_trade_no, trade_status TRADE_SUCCESS), as Alipay's server tells the
// merchant's server.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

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
            notifyPaid(field(orderInfo, "notify_url"), field(orderInfo, "out_trade_no"));
            return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消支付};result={}";
    }

    /** The value of key="value" in the signed order text, null when absent. */
    private static String field(String orderInfo, String key) {
        int start = orderInfo.indexOf(key + "=\"");
        if (start < 0) {
            return null;
        }
        start += key.length() + 2;
        int end = orderInfo.indexOf('"', start);
        return end < 0 ? null : orderInfo.substring(start, end);
    }

    private static void notifyPaid(String notifyUrl, String tradeNo) {
        if (notifyUrl == null || tradeNo == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(URLDecoder.decode(notifyUrl, "UTF-8"))
                    .openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("{\"out_trade_no\":\"" + tradeNo + "\",\"trade_status\":\"TRADE_SUCCESS\"}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            System.out.println("AliPay stand-in: notify_url not reached: " + e);
        }
    }
}
