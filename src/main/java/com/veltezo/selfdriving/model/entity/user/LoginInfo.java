/*
 * Holds a user's phone number and real name as two plain Strings, with getters and setters and no
 * checks.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 登录信息类
 * 
 */

public class LoginInfo {
    /**
     * 电话号码
     */
    private String phoneNum;

    /**
     * 真实姓名
     */
    private String realName;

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
