/*
 * Request body for resetting a password, holding an email, a phone number and an int type. type is
 * a primitive that reads 0 when unset, and nothing here links its value to which of the two
 * contacts is filled.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 重置密码请求体
 * 
 */

public class ResetPasswordInputInfo {
    /**
     * 邮箱
     */
    private String email;

    /**
     * 手机号
     */
    private String phoneNum;

    /**
     * 重置密码类型
     */
    private int type;

    public String getEmail() {
        return email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getType() {
        return type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setType(int type) {
        this.type = type;
    }

}
