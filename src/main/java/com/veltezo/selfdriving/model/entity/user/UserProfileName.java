/*
 * Holds the real name for SaveNameInputInfo, under the same field name used in UserProfile.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置真实姓名请求体数据
 * 
 */

public class UserProfileName {
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

}
