/*
 * Request body for setting the sex: the session id plus a UserProfileSex wrapper that holds the
 * value as a String, nested under userProfile.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置性别请求体数据
 * 
 */

public class SaveSexInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;
    /**
     * 设置性别
     */
    private UserProfileSex userProfile;

    public String getSessionID() {
        return sessionID;
    }

    public UserProfileSex getUserProfile() {
        return userProfile;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserProfile(UserProfileSex userProfile) {
        this.userProfile = userProfile;
    }

}
