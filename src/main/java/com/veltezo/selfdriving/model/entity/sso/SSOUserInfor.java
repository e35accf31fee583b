/*
 * User details returned by the bind, bind-and-login and code-check responses: a real name and a
 * phone number, both null until set.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOUserInfor {
    private String realName;           //真实姓名
    private String phoneNum;           //手机号码

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
