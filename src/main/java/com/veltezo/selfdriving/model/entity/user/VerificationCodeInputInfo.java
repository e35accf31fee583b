package com.veltezo.selfdriving.model.entity.user;

/**
 * Request for an SMS verification code: the phone number and the code type ("17" to bind a new
 * number, "10" otherwise).
 */
public class VerificationCodeInputInfo {

    private String mobile;
    private String authCodeType;

    public String getMobile() {
        return mobile;
    }

    public String getAuthCodeType() {
        return authCodeType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAuthCodeType(String authCodeType) {
        this.authCodeType = authCodeType;
    }
}
