/*
 * Holds the sex value as a String for SaveSexInputInfo, under UserProfile's field name.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置性别请求体数据
 * 
 */

public class UserProfileSex {
    /**
     * 性别
     */
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

}
