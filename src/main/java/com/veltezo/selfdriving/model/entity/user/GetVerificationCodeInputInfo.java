/*
 * Request body for a verification code, holding only the phone number as a String that is not
 * checked here.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 验证码请求体数据
 * 
 */

public class GetVerificationCodeInputInfo {
    /**
     * 手机号
     */
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
