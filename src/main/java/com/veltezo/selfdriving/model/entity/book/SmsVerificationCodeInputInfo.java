/*
 * Carries only the session ID. VerificationCodeConfirmInputInfo extends it with the code the user
 * received.
 */
package com.veltezo.selfdriving.model.entity.book;

/**
 * 大订单发短信输入参数
 */
public class SmsVerificationCodeInputInfo {
    /**
     * 会员登录后，登录凭证，作为请求参数
     */
    private String sessionID;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
