/*
 * Request parameters for one member in a group: the group id, a session token, a travel status and
 * the member identity.
 */
package com.veltezo.groupchat.model;

/**
 * Fields are public as well as exposed through accessors, so callers can read or write them either
 * way with the same effect.
 */
public class AttentionToInterestInputInfo
{

    /*
     * 组id
     * */
    public long groupId;
    /*
     * 用户令牌
     * */
    public String sessionId;
    /*
     * 行程状态
     * */
    public int travelStatus;

    /*
     * 会员identity
     * */
    public String userIdentity;

    public long getGroupId()
    {
	return groupId;
    }

    /**
     * The accessor pair is spelled SessionID while the field is sessionId, so code that derives
     * names from accessors and code that reads the field see different names.
     */
    public String getSessionID()
    {
	return sessionId;
    }

    /**
     * Travel status is an int here but a String in ChatMessage and GroupMemberInfo, so values need
     * converting between them.
     */
    public int getTravelStatus()
    {
	return travelStatus;
    }

    public String getUserIdentity()
    {
	return userIdentity;
    }

    public void setGroupId(long groupId)
    {
	this.groupId = groupId;
    }

    public void setSessionID(String sessionID)
    {
	sessionId = sessionID;
    }

    public void setTravelStatus(int travelStatus)
    {
	this.travelStatus = travelStatus;
    }

    public void setUserIdentity(String userIdentity)
    {
	this.userIdentity = userIdentity;
    }
}
