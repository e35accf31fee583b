/*
 * Holds the long message id returned after a message is sent.
 */
package com.veltezo.groupchat.model;

public class SendMessageResponse
{
    private long messageId;
    
    public long getMessageId()
    {
        return messageId;
    }
    
    public void setMessageId(long messageId)
    {
        this.messageId = messageId;
    }
    
}
