/*
 * Response to the paged member query: group id, group update time, page count, normal member
 * count, and the special and normal member lists.
 */
package com.veltezo.groupchat.model;

import java.util.ArrayList;

public class GetInterestMemberResponse
{

    /*
     * 组id
     * */
    public int groupId;

    /**
     * The update time is a String, matching the lastUpdateTime sent in GetInterestMemberInputInfo.
     */
    public String groupUpdateTime;

    public int pageCount;

    /**
     * Set independently of the normalMembers list, so nothing keeps it equal to that list's size.
     */
    public int normalMembersSize;

    /*
     *  管理员列表
     * */
    public ArrayList<GroupMemberInfo> specialMembers;

    /*
     * 普通成员列表
     * */
    public ArrayList<GroupMemberInfo> normalMembers;

    /**
     * The group id is an int here but a long in GetInterestMemberInputInfo, so an id above
     * Integer.MAX_VALUE cannot be stored here.
     */
    public int getGroupId()
    {
	return groupId;
    }

    public String getGroupUpdateTime()
    {
	return groupUpdateTime;
    }

    /**
     * Returns the list reference itself, null until setNormalMembers is called or the field is
     * assigned.
     */
    public ArrayList<GroupMemberInfo> getNormalMembers()
    {
	return normalMembers;
    }

    public int getNormalMembersSize()
    {
	return normalMembersSize;
    }

    public int getPageCount()
    {
	return pageCount;
    }

    public ArrayList<GroupMemberInfo> getSpecialMembers()
    {
	return specialMembers;
    }

    public void setGroupId(int groupId)
    {
	this.groupId = groupId;
    }

    public void setGroupUpdateTime(String groupUpdateTime)
    {
	this.groupUpdateTime = groupUpdateTime;
    }

    public void setNormalMembers(ArrayList<GroupMemberInfo> normalMembers)
    {
	this.normalMembers = normalMembers;
    }

    public void setNormalMembersSize(int normalMembersSize)
    {
	this.normalMembersSize = normalMembersSize;
    }

    public void setPageCount(int pageCount)
    {
	this.pageCount = pageCount;
    }

    public void setSpecialMembers(ArrayList<GroupMemberInfo> specialMembers)
    {
	this.specialMembers = specialMembers;
    }

}
