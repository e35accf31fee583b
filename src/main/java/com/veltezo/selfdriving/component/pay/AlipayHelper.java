/*
 * Builds a signed Alipay order string from an OrderPay and passes it to AlipayThread, whose result
 * comes back through a Handler. Callers first get a handler from createHandler with their
 * PayCallback, then pass it to pay. PayResultHandler uses Handler's no-argument constructor, so
 * createHandler must run on a thread with a Looper, usually the UI thread.
 */
package com.veltezo.selfdriving.component.pay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.lib.Rsa;
import com.veltezo.selfdriving.model.entity.pay.OrderPay;

import java.net.URLEncoder;

public abstract class AlipayHelper {

    public static Handler createHandler(PayCallback callback) {
        return new PayResultHandler(callback);
    }

    public static void pay(Activity activity, OrderPay orderPay, Handler handler) {
        // Each field is a key="value" pair joined by &. Only notify_url and return_url are
        // URL-encoded; the other order values go in unchanged.
        String content = "partner=\"YOUR_ALIPAY_PARTNER_ID\"" + "&out_trade_no=\"" + orderPay.getTradeNO() + '"'
                + "&subject=\"" + orderPay.getProductName() + '"' + "&body=\"" + orderPay.getProductDescription() + '"'
                + "&total_fee=\"" + orderPay.getPrice() + '"' + "&notify_url=\""
                + URLEncoder.encode(orderPay.getNotifyURL()) + "\"" + "&service=\"mobile.securitypay.pay\""
                + "&_input_charset=\"UTF-8\"" + "&return_url=\"" + URLEncoder.encode("http://m.alipay.com")
                + "\"&payment_type=\"1\"" + "&seller_id=\"seller@shop.example\"" + "&it_b_pay=\"1m\"";
        // The signature covers exactly the content string above. It is then URL-encoded and quoted
        // like the other values.
        String sign = "\"" + URLEncoder.encode(Rsa.sign(content,
                "YOUR_ALIPAY_RSA_PRIVATE_KEY"))
                + "\"";
        String orderInfo = content + "&sign=" + sign + "&sign_type=\"RSA\"";
        new AlipayThread(activity, handler, orderInfo).start();
    }
}
