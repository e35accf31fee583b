/*
 * Request holding a single long user id for looking up one member.
 */
package com.veltezo.groupchat.model;

public class GetMemberInfoByIdRequest
{
    /**
     * 用户Id
     */
    private long userId;

    public long getUserId()
    {
	return userId;
    }

    public void setUserId(long userId)
    {
	this.userId = userId;
    }
}
