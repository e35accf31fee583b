/*
 * Request to change one setting of a group, carrying a group id, session id, a status value, a
 * status type and a user identity. status and statusType are plain ints with no range defined or
 * checked here, so the meaning of their codes is decided by whatever reads the request.
 */
package com.veltezo.groupchat.model;

public class SendSwitchChangeRequestInfo {

    private long groupId;
    
    private String sessionID;
    
    private int status;
    
    private int statusType;

    /**
     * 用户标识
     */
    private String userIdentity;
    
    public long getGroupId() {
        return groupId;
    }
    
    public String getSessionID() {
        return sessionID;
    }
    
    public int getStatus() {
        return status;
    }
    
    public int getStatusType() {
        return statusType;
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
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
