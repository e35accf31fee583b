/*
 * Reply to a large-order verification-code send. The isSent flag defaults to false.
 */
package com.veltezo.selfdriving.model.entity.book;

public class SmsVerificationCodeData {
    /**
     * true:验证码已发送到客户手机上 false:验证码发送失败
     */
    private boolean isSent;

    public boolean getIsSent() {
        return isSent;
    }

    public void setIsSent(boolean isSent) {
        this.isSent = isSent;
    }
}
