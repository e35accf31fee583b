// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (no registry serves that SDK).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.openapi.BaseReq;

/**
 * WeChat Pay request, filled from the app server's prepay order.
 */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
