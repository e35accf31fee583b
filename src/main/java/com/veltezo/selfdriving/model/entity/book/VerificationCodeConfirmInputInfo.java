/*
 * Extends SmsVerificationCodeInputInfo with the code to confirm, so the inherited session ID
 * travels alongside the code.
 */
package com.veltezo.selfdriving.model.entity.book;

/**
 * 验证码校验输入参数
 */
public class VerificationCodeConfirmInputInfo extends SmsVerificationCodeInputInfo {
    /**
     * 从客户手机上取得的验证码
     */
    private String confirmationCode;

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }
}
