/*
 * Request body for editing the address: the session id plus a UserProfileAddress with province id,
 * city id and extra address text, nested under userProfile.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 编辑地址请求体数据
 * 
 */

public class ModifyAddressInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;
    /**
     * 编辑地址
     */
    private UserProfileAddress userProfile;

    public String getSessionID() {
        return sessionID;
    }

    public UserProfileAddress getUserProfile() {
        return userProfile;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserProfile(UserProfileAddress userProfile) {
        this.userProfile = userProfile;
    }

}
