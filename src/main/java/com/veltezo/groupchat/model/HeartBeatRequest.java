/*
 * Carries the three values of a heartbeat call: the session id, the group id and an update time
 * stored as a long. It is a plain holder with no behaviour, filled through its setters before use,
 * and unset numbers stay 0.
 */
package com.veltezo.groupchat.model;

public class HeartBeatRequest
{
    private String sessionID;
    
    private long groupId;
    
    private long updateTime;
    
    public long getGroupId()
    {
        return groupId;
    }
    
    public String getSessionID()
    {
        return sessionID;
    }
    
    public long getUpdateTime()
    {
        return updateTime;
    }
    
    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
    
    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }
    
    public void setUpdateTime(long updateTime)
    {
        this.updateTime = updateTime;
    }
    
}
