/*
 * Holds the email address for SaveEmailInputInfo as a String whose format is not checked here.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置邮箱请求体数据
 * 
 */

public class UserProfileEmail {
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
