/*
 * Reply to a resend request, holding only whether an SMS was sent. It reads false until set.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOResendValidateCodeResponse {
    private boolean isSendSms;     //是否发送短信

    public boolean getIsSendSms() {
        return  isSendSms;
    }

    public void setIsSendSms(boolean isSendSms) {
        this.isSendSms = isSendSms;
    }

}
