/*
 * Request naming a group and the largest message id held locally for it.
 */
package com.veltezo.groupchat.model;

/**
 * 群组请求基本信息
 */
public class GroupRequestInfo
{
    /*
     * 旅游组ID
     */
    private long groupId;

    /**
     * 本地群组里最大消息ID
     */
    private long maxMsgId;

    public long getGroupId()
    {
	return groupId;
    }

    /**
     * Returns 0 until setMaxMsgId is called, the same value a group with no stored message id
     * would report.
     */
    public long getMaxMsgId()
    {
	return maxMsgId;
    }

    public void setGroupId(long groupId)
    {
	this.groupId = groupId;
    }

    public void setMaxMsgId(long maxMsgId)
    {
	this.maxMsgId = maxMsgId;
    }

}
