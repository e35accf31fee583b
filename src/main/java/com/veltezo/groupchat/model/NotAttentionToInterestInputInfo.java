/*
 * Holds a session id, a group id and a user identity for one group-level request. The fields are
 * public, and the accessors read and write those same fields directly, so both ways of access
 * always agree.
 */
package com.veltezo.groupchat.model;

public class NotAttentionToInterestInputInfo {
    public String sessionID;

    public long groupId;

    public String userIdentity;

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
