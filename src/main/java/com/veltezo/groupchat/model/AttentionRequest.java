package com.veltezo.groupchat.model;

/**
 * Request to follow or unfollow an interest group. It names only the group and the user.
 */
public class AttentionRequest {

    private long groupId;
    private String sessionID;
    private String userIdentity;

    public long getGroupId() {
        return groupId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
