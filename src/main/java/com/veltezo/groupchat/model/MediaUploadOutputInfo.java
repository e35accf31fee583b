/*
 * Carries the message id returned for an uploaded media item, held as an int rather than a long.
 */
package com.veltezo.groupchat.model;

public class MediaUploadOutputInfo
{
    private int messageId;
    
    public int getMessageId()
    {
        return messageId;
    }
    
    public void setMessageId(int messageId)
    {
        this.messageId = messageId;
    }
    
}
