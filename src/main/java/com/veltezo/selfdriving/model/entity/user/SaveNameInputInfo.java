/*
 * Request body for setting the real name: the session id plus a UserProfileName wrapper that holds
 * the name, nested under userProfile as in the other profile requests.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置真实姓名请求体数据
 * 
 */

public class SaveNameInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;
    /**
     * name设置真实姓名
     */
    private UserProfileName userProfile;

    public String getSessionID() {
        return sessionID;
    }

    public UserProfileName getUserProfile() {
        return userProfile;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserProfile(UserProfileName userProfile) {
        this.userProfile = userProfile;
    }

}
