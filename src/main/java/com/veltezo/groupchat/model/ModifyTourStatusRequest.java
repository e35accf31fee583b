/*
 * Request to change a travel status for one group, carrying session id, group id, the new status
 * as an int and the user identity. Its fields are public and are also wrapped by accessors that
 * read and write them directly.
 */
package com.veltezo.groupchat.model;

public class ModifyTourStatusRequest
{
    
    public String sessionID;
    
    public long groupId;
    
    public int travelStatus;

    /**
     * 用户标识
     */
    public String userIdentity;
    
    public long getGroupId()
    {
        return groupId;
    }
    
    public String getSessionID()
    {
        return sessionID;
    }
    
    public int getTravelStatus()
    {
        return travelStatus;
    }

    public String getUserIdentity() {
        return userIdentity;
    }
    
    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
    
    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }
    
    public void setTravelStatus(int travelStatus)
    {
        this.travelStatus = travelStatus;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
