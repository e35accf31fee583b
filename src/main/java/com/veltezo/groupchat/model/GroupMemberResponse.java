/*
 * Response listing a group's members, with the group id and an update time string.
 */
package com.veltezo.groupchat.model;

import java.util.ArrayList;

// 获取旅游组成员信息
public class GroupMemberResponse {

    private long groupId;

    private String updateTime;

    /**
     * Package-private, unlike the other fields, so classes in this package can reach the list
     * directly as well as through getMembers.
     */
    ArrayList<GroupMemberInfo> members;

    public long getGroupId() {
	return groupId;
    }

    /**
     * Returns the list reference itself, null until setMembers is called.
     */
    public ArrayList<GroupMemberInfo> getMembers() {
	return members;
    }

    public String getUpdateTime() {
	return updateTime;
    }

    public void setGroupId(long groupId) {
	this.groupId = groupId;
    }

    public void setMembers(ArrayList<GroupMemberInfo> members) {
	this.members = members;
    }

    public void setUpdateTime(String updateTime) {
	this.updateTime = updateTime;
    }
}
