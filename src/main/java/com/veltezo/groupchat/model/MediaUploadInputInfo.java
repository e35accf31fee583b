/*
 * Describes a media file to upload: a local path, the message key linking it to a chat message,
 * the group id as a string, a time value and a media type code. Fields default to null or 0 and
 * nothing is checked, so callers must set each value they need before the object is sent.
 */
package com.veltezo.groupchat.model;

public class MediaUploadInputInfo
{
    private String path;
    
    private String msgKey;
    
    private String groupId;
    
    private int time;
    
    private int mediaType;
    
    public String getGroupId()
    {
        return groupId;
    }
    
    public int getMediaType()
    {
        return mediaType;
    }
    
    public String getMsgKey()
    {
        return msgKey;
    }
    
    public String getPath()
    {
        return path;
    }
    
    public int getTime()
    {
        return time;
    }
    
    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }
    
    public void setMediaType(int mediaType)
    {
        this.mediaType = mediaType;
    }
    
    public void setMsgKey(String msgKey)
    {
        this.msgKey = msgKey;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public void setTime(int time)
    {
        this.time = time;
    }
    
}
