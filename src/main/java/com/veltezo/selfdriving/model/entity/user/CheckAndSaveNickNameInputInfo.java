/*
 * Request body for setting a nickname: the session id plus a UserProfileNickName wrapper that
 * holds the new value, so the name sits one level down under userProfile.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置昵称请求体数据
 * 
 */

public class CheckAndSaveNickNameInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;
    /**
     * 设置昵称
     */
    private UserProfileNickName userProfile;

    public String getSessionID() {
        return sessionID;
    }

    public UserProfileNickName getUserProfile() {
        return userProfile;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserProfile(UserProfileNickName userProfile) {
        this.userProfile = userProfile;
    }

}
