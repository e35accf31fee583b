/*
 * Holds only the phone number string. Unlike most request types in this package, it has no session
 * ID.
 */
package com.veltezo.selfdriving.model.entity.book;

/**
 * 检验手机号是否已经注册输入参数
 */
public class CheckRegisterInputPhone {
    /**
     * 会员输入的手机号
     */
    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
