/*
 * Parameters for fetching a page of a group's message history: session id, group id, a minimum
 * message id, page number, page count and a user identity string. Nothing here relates the fields
 * to each other. The paging values and minMsgId pass through exactly as set, and any left unset
 * stay 0.
 */
package com.veltezo.groupchat.model;

public class MessageHistoryRequest
{
    private String sessionID;
    
    private long groupId;
    
    private long minMsgId;
    
    private int pageNumber;
    
    private int pageCount;

    /**
     * 标识信息
     */
    private String userIdentity;
    
    public long getGroupId()
    {
        return groupId;
    }
    
    public long getMinMsgId()
    {
        return minMsgId;
    }
    
    /**
     * This pageCount belongs to the request and is separate from the pageCount field of
     * MessageHistoryResponse; setting one never changes the other.
     */
    public int getPageCount()
    {
        return pageCount;
    }
    
    public int getPageNumber()
    {
        return pageNumber;
    }
    
    public String getSessionID()
    {
        return sessionID;
    }
    
    public String getUserIdentity() {
        return userIdentity;
    }
    
    public void setGroupId(long groupId)
    {
        this.groupId = groupId;
    }
    
    public void setMinMsgId(long minMsgId)
    {
        this.minMsgId = minMsgId;
    }
    
    public void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
    }
    
    public void setPageNumber(int pageNumber)
    {
        this.pageNumber = pageNumber;
    }
    
    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }
    
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
