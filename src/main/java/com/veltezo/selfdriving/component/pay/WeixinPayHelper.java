/*
 * Sends a WeChat pay request built from the prepay fields of an OrderPay, but only after the
 * installed WeChat app reports an API support level at or above a fixed minimum. Below that level
 * it shows a toast and sends nothing. The method returns nothing, so the payment outcome is not
 * known here.
 */
package com.veltezo.selfdriving.component.pay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.pay.OrderPay;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;

public class WeixinPayHelper {

    private static final String TAG = WeixinPayHelper.class.getSimpleName();

    public static void pay(Activity activity, String extData, OrderPay orderPay) {
        Logger.debug(TAG, "Order #{} pay with weixin", orderPay.getOrderId());
        // The same order app id is used both to create the API object and as payReq.appId below,
        // so the two always agree.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, orderPay.getAppId());
        // the installed WeChat app has to support the pay API
        boolean validated = api.getWXAppSupportAPI() >= 570425345;
        if (!validated) {
            DialogHelper.showShortToastRes(activity, R.string.toast_warning_weixin_not_supported);
        } else {
            // Every field is copied from the OrderPay as it stands. The sign value comes from the
            // order and is not computed here.
            PayReq payReq = new PayReq();
            payReq.appId = orderPay.getAppId();
            payReq.partnerId = orderPay.getPartnerId();
            payReq.prepayId = orderPay.getPrepayId();
            payReq.nonceStr = orderPay.getNonceStr();
            payReq.timeStamp = orderPay.getTimeStamp();
            payReq.packageValue = orderPay.getPackageValue();
            payReq.sign = orderPay.getSign();
            // extData is set only when it is non-empty, so a null or "" argument leaves the
            // request's default value.
            if (!StringUtils.isEmpty(extData)) {
                payReq.extData = extData;
            }
            api.sendReq(payReq);
        }
    }
}
