/*
 * Request body for setting the birthday: a session id and a UserProfileBirthday that holds the
 * date as a String. Its accessors are getSessionId and setSessionId, so the bean property is
 * sessionId, not the sessionID of its sibling request bodies.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置生日请求体数据
 * 
 */

public class SaveBirthdayInputInfo {
    /**
     * 会话Id
     */
    private String sessionId;
    /**
     * 设置生日
     */
    private UserProfileBirthday userProfile;

    public String getSessionId() {
        return sessionId;
    }

    public UserProfileBirthday getUserProfile() {
        return userProfile;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserProfile(UserProfileBirthday userProfile) {
        this.userProfile = userProfile;
    }

}
