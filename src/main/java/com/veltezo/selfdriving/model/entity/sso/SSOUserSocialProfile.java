/*
 * Third-party profile of a user: a nickname, a profile URL and an int social platform type. It
 * implements Serializable with no declared serialVersionUID, so adding or renaming fields changes
 * the id the JVM derives for it.
 */
package com.veltezo.selfdriving.model.entity.sso;

import java.io.Serializable;

/**
 * 第三方用户信息
 */
public class SSOUserSocialProfile implements Serializable {
    private String profileNickName;
    private String profileUrl;
    private int socialType;   //第三方类型

    public String getProfileNickName() {
        return profileNickName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getSocialType() {
        return socialType;
    }

    public void setProfileNickName(String profileNickName) {
        this.profileNickName = profileNickName;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setSocialType(int socialType) {
        this.socialType = socialType;
    }
}
