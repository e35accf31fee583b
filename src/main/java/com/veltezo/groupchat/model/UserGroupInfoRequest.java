/*
 * Request for a user's groups, carrying the session id, a user identity string and a list of
 * GroupRequestInfo entries.
 */
package com.veltezo.groupchat.model;

import java.util.List;

public class UserGroupInfoRequest
{
    private String sessionID;

    /**
     * 用户id与游客id的标识
     */
    private String userIdentity;
    
    private List<GroupRequestInfo> groupMsgInfo;
    
    /**
     * Returns the held list itself, so adding to it changes this request; it is null until
     * setGroupMsgInfo is called.
     */
    public List<GroupRequestInfo> getGroupMsgInfo()
    {
        return groupMsgInfo;
    }
    
    public String getSessionID()
    {
        return sessionID;
    }

    public String getUserIdentity() {
        return userIdentity;
    }
    
    public void setGroupMsgInfo(List<GroupRequestInfo> groupMsgInfo)
    {
        this.groupMsgInfo = groupMsgInfo;
    }
    
    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
