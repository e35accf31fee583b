/*
 * Serializable holder that keeps a group's members split into two lists, the special members
 * (administrators, per the field comment) and the normal members.
 */
package com.veltezo.groupchat.entity;

import com.veltezo.groupchat.model.GroupMemberInfo;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 *  组成员列表信息
 */
public final class GroupMemberList implements Serializable {
    /**
     * 管理员列表
     */
    private ArrayList<GroupMemberInfo> specialMembers;

    /**
     * 成员列表
     */
    private ArrayList<GroupMemberInfo> normalMembers;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show through here; null
     * until the setter is called.
     */
    public final ArrayList<GroupMemberInfo> getSpecialMembers() {
	return specialMembers;
    }

    public final void setSpecialMembers(ArrayList<GroupMemberInfo> specialMembers) {
	this.specialMembers = specialMembers;
    }

    public final ArrayList<GroupMemberInfo> getNormalMembers() {
	return normalMembers;
    }

    public final void setNormalMembers(ArrayList<GroupMemberInfo> normalMembers) {
	this.normalMembers = normalMembers;
    }
}
