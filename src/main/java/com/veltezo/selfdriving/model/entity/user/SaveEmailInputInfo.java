/*
 * Request body for adding an email: the session id plus a UserProfileEmail wrapper that holds the
 * address, nested one level down under userProfile.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 添加邮箱请求体数据
 * 
 */

public class SaveEmailInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;
    /**
     * Email
     */
    private UserProfileEmail userProfile;

    public String getSessionID() {
        return sessionID;
    }

    public UserProfileEmail getUserProfile() {
        return userProfile;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserProfile(UserProfileEmail userProfile) {
        this.userProfile = userProfile;
    }

}
