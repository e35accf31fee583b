/*
 * Mutable record of one group member's session and profile details, with a selection flag for the
 * interface. Accessors copy values in and out unchanged, with no validation.
 */
package com.veltezo.groupchat.entity;

/**
 * 群会员的个人信息
 */
public final class GroupSessionInfo {
    private String sessionId;
    private String userIdentity;
    private long joinTime;

    private String nickName;
    /**
     * Defaults to 0, unlike GroupMemberInfo whose sex starts at 9, so code copying between the two
     * must set it explicitly.
     */
    private int sex;
    private int age;
    private String signature;
    private String avatar;
    private long updateTime;
    /**
     * Starts false, so a new instance is unselected until setSelected(true) is called.
     */
    private boolean selected = false;

    /**
     * Join time is a long here, while GroupMemberInfo keeps it as a String, so copying between the
     * two needs a conversion.
     */
    public final long getJoinTime() {
	return joinTime;
    }

    public final void setAge(int age) {
	this.age = age;
    }

    public final void setJoinTime(long joinTime) {
	this.joinTime = joinTime;
    }

    public final void setSessionId(String sessionId) {
	this.sessionId = sessionId;
    }

    public final void setSelected(boolean selected) {
	this.selected = selected;
    }

    public final int getAge() {
	return age;
    }

    public final void setSex(int sex) {
	this.sex = sex;
    }

    public final void setUserIdentity(String userIdentity) {
	this.userIdentity = userIdentity;
    }

    public final int getSex() {
	return sex;
    }

    public final void setNickName(String nickName) {
	this.nickName = nickName;
    }

    public final String getSessionId() {
	return sessionId;
    }

    public final void setAvatar(String avatar) {
	this.avatar = avatar;
    }

    public final void setSignature(String signature) {
	this.signature = signature;
    }

    public final String getUserIdentity() {
	return userIdentity;
    }

    public final String getNickName() {
	return nickName;
    }

    public final String getAvatar() {
	return avatar;
    }

    /**
     * Sets updateTime to 0, which is also the field's default, so a reset instance and a fresh one
     * hold the same value.
     */
    public final void resetUpdateTime() {
	updateTime = 0;
    }

    public final String getSignature() {
	return signature;
    }

    public final boolean isSelected() {
	return selected;
    }
}
