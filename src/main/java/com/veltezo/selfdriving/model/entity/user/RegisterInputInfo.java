/*
 * Full registration request body: it inherits the session id, phone number and password from
 * PreRegisterInputInfo and adds the phone verify code, an email with its confirmation code, and an
 * int type for the verification mode.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 注册请求体数据
 * 
 */

public class RegisterInputInfo extends PreRegisterInputInfo {
    /**
     * 手机验证码
     */
    private String verifyCode;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 邮箱验证码
     */
    private String confirmationCode;

    /**
     * 注册验证方式，默认为0
     */
    private int type = 0;

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public String getEmail() {
        return email;
    }

    public int getType() {
        return type;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * type starts at 0 from its initializer; the setter stores any int, and which values are valid
     * is not defined in this class.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
