/*
 * Serializable request for a group's member list: session token, member identity, group id and the
 * locally stored last update time as a string.
 */
package com.veltezo.groupchat.model;

import java.io.Serializable;

/**
 * 获取旅游组成员的Request
 */
public class GroupMemberRequest implements Serializable {

    /**
     * Read and written through getSessionID and setSessionID, whose spelling differs from the
     * field name.
     */
    private String sessionId;

    /** 会员identity */
    private String userIdentity;

    /** 组id */
    private long groupId;

    /** 本地最后更新时间 */
    private String lastUpdateTime;

    public long getGroupId() {
	return groupId;
    }

    /**
     * Null until set; the time is a String, the same type as GroupMemberResponse's updateTime.
     */
    public String getLastUpdateTime() {
	return lastUpdateTime;
    }

    public String getSessionID() {
	return sessionId;
    }

    public String getUserIdentity() {
	return userIdentity;
    }

    public void setGroupId(long groupId) {
	this.groupId = groupId;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
	this.lastUpdateTime = lastUpdateTime;
    }

    public void setSessionID(String sessionID) {
	sessionId = sessionID;
    }

    public void setUserIdentity(String userIdentity) {
	this.userIdentity = userIdentity;
    }
}
