/*
 * Holds the birthday as a String for SaveBirthdayInputInfo; no date format is enforced here.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置生日请求体数据
 * 
 */

public class UserProfileBirthday {
    /**
     * 生日
     */
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

}
