/*
 * One page of a group's message history: the group id, a message count, a page count and the list
 * of MessageInfo entries.
 */
package com.veltezo.groupchat.model;

import java.util.ArrayList;

public class MessageHistoryResponse
{
    private long groupId;
    
    private int msgCount;
    
    private int pageCount;
    
    private ArrayList<MessageInfo> messageList;
    
    public long getGroupId()
    {
        return groupId;
    }
    
    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response;
     * it is null until setMessageList runs.
     */
    public ArrayList<MessageInfo> getMessageList()
    {
        return messageList;
    }
    
    public int getMsgCount()
    {
        return msgCount;
    }
    
    public int getPageCount()
    {
        return pageCount;
    }
    
    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
    
    public void setMessageList(ArrayList<MessageInfo> messageList)
    {
        this.messageList = messageList;
    }
    
    public void setMsgCount(int msgCount)
    {
        this.msgCount = msgCount;
    }
    
    public void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
    }
    
}
