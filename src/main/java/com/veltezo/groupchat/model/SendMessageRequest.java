/*
 * Request to post one message to a group: content, session id, group id, a message key and a user
 * identity string. Fields default to null or 0 and none is checked, so each value the receiver
 * needs must be set before the request is sent.
 */
package com.veltezo.groupchat.model;

public class SendMessageRequest
{
    private String content;
    
    private String sessionID;
    
    private long groupId;
    
    private String msgKey;

    // 区分本系统用户与团管的标识
    private String userIdentity;
    
    /** Get and Set 方法 **/
    public String getContent()
    {
        return content;
    }
    
    public long getGroupId()
    {
        return groupId;
    }
    
    public String getMsgKey()
    {
        return msgKey;
    }
    
    public String getSessionID()
    {
        return sessionID;
    }

    public String getUserIdentity() {
        return userIdentity;
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
    
    public void setMsgKey(String msgKey)
    {
        this.msgKey = msgKey;
    }
    
    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }
    
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
