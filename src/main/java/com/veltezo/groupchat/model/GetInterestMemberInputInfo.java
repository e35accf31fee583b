/*
 * Request for one page of a group's members: group id, last update time as a string, page count,
 * page number, session token and member identity.
 */
package com.veltezo.groupchat.model;

/**
 * Fields are public as well as exposed through accessors, so callers can use either with the same
 * effect.
 */
public class GetInterestMemberInputInfo
{
    /*
     * 组id
     * */
    public long groupId;
    /*
     * 最后更新时间
     * */
    public String lastUpdateTime;
    /*
     * 页码数
     * */
    public int pageCount;
    /*
     * 第几页
     * */
    public int pageNumber;
    /*
     * 用户令牌
     * */
    public String sessionId;
    /*
     * 会员identity
     * */
    public String userIdentity;

    public long getGroupId()
    {
	return groupId;
    }

    /**
     * The last update time is carried as a String, not a number, and is null until set.
     */
    public String getLastUpdateTime()
    {
	return lastUpdateTime;
    }

    /**
     * pageCount and pageNumber are independent ints; nothing here checks that the page number
     * falls within the count or fixes which number the first page uses.
     */
    public int getPageCount()
    {
	return pageCount;
    }

    public int getPageNumber()
    {
	return pageNumber;
    }

    /**
     * The accessor pair is spelled SessionID while the field is sessionId, so code that derives
     * names from accessors and code that reads the field see different names.
     */
    public String getSessionID()
    {
	return sessionId;
    }

    public String getUserIdentity()
    {
	return userIdentity;
    }

    public void setGroupId(long groupId)
    {
	this.groupId = groupId;
    }

    public void setLastUpdateTime(String lastUpdateTime)
    {
	this.lastUpdateTime = lastUpdateTime;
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
	sessionId = sessionID;
    }

    public void setUserIdentity(String userIdentity)
    {
	this.userIdentity = userIdentity;
    }

}
