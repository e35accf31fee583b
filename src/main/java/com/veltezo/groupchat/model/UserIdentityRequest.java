/*
 * Carries only a session id, set and read through one accessor pair.
 */
package com.veltezo.groupchat.model;

public class UserIdentityRequest
{
    private String sessionID;
    
    public String getSessionID()
    {
        return sessionID;
    }
    
    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }
    
}
