/*
 * Request body for setting the identity document number: the session id plus a UserProfileCardNum
 * that carries the document number and its type as Strings.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置证件号码请求体数据
 * 
 */

public class SaveCarNumInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;
    /**
     * 设置证件号码
     */
    private UserProfileCardNum userProfile;

    public String getSessionID() {
        return sessionID;
    }

    public UserProfileCardNum getUserProfile() {
        return userProfile;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserProfile(UserProfileCardNum userProfile) {
        this.userProfile = userProfile;
    }

}
