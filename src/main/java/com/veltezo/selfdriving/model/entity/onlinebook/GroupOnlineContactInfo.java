/*
 * Holds the contact person's name, email and phone as plain strings for a group tour booking. None
 * is format-checked, and each is null until set.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

public class GroupOnlineContactInfo {
    private String realname; // 姓名
    private String email; // 邮箱
    private String tel; // 手机号

    public String getEmail() {
        return email;
    }

    public String getRealname() {
        return realname;
    }

    public String getTel() {
        return tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
