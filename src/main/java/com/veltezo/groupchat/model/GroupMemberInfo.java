/*
 * Serializable profile of one group member: identity, user type, small and large avatar paths,
 * nickname, travel status, join time and type, sex, age, birthday, marriage status, zodiac sign,
 * province and city text, signature and places. All fields go through plain accessors; sex and
 * marry start at non-zero defaults, and toString builds a newline-separated summary.
 */
package com.veltezo.groupchat.model;

import java.io.Serializable;

/**
 * 旅游组成员信息
 */
public class GroupMemberInfo implements Serializable {
    /** 旅游者会员id */
    private String identity;

    /** 会员类型 */
    private int userType;

    /** 头像图片路径-小图 */
    private String avatar;

    /** 头像图片路径-大图 */
    private String largeAvatar;

    /** 昵称 */
    private String nickName;

    /** 行程状态 */
    private String travelStatus;

    /** 加入时间 */
    private String joinTime;

    /** 加入类型 */
    private int joinType;

    /** 性别 */
    private int sex = 9;

    /** 年龄 */
    private int age;

    /** 生日 */
    private String birthday;

    /** 婚育状况 */
    private int marry = 2;

    /** 星座 */
    private String sign;

    /** 省市字串 */
    private String provinceAndCity;

    /** 个人签名 */
    private String signature;

    /** 去过的地方 */
    private String places;

    /**
     * Returns 0 until setAge is called; age is stored apart from the birthday string, and nothing
     * here checks that they agree.
     */
    public int getAge() {
	return age;
    }

    public String getAvatar() {
	return avatar;
    }

    public String getBirthday() {
	return birthday;
    }

    public String getIdentity() {
	return identity;
    }

    /**
     * The join time is a String here, whereas GroupSessionInfo stores it as a long, so copying
     * between them needs a parse.
     */
    public String getJoinTime() {
	return joinTime;
    }

    public int getJoinType() {
	return joinType;
    }

    /**
     * The large avatar path is kept apart from the small one, and either may be null.
     */
    public String getLargeAvatar() {
	return largeAvatar;
    }

    /**
     * Returns 2 until setMarry is called, because that is the field's initial value.
     */
    public int getMarry() {
	return marry;
    }

    public String getNickName() {
	return nickName;
    }

    public String getPlaces() {
	return places;
    }

    /**
     * A single combined province and city string, unlike the separate ids in EditUserRequestInfo.
     */
    public String getProvinceAndCity() {
	return provinceAndCity;
    }

    /**
     * Returns 9 until setSex is called, because the field starts at 9; a value of 0 therefore was
     * set explicitly.
     */
    public int getSex() {
	return sex;
    }

    public String getSign() {
	return sign;
    }

    public String getSignature() {
	return signature;
    }

    /**
     * Travel status is a String, the same type as ChatMessage's sender travel status.
     */
    public String getTravelStatus() {
	return travelStatus;
    }

    public int getUserType() {
	return userType;
    }

    public void setAge(int age) {
	this.age = age;
    }

    public void setAvatar(String avatar) {
	this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
	this.birthday = birthday;
    }

    public void setIdentity(String identity) {
	this.identity = identity;
    }

    public void setJoinTime(String joinTime) {
	this.joinTime = joinTime;
    }

    public void setJoinType(int joinType) {
	this.joinType = joinType;
    }

    public void setLargeAvatar(String largeAvatar) {
	this.largeAvatar = largeAvatar;
    }

    public void setMarry(int marry) {
	this.marry = marry;
    }

    public void setNickName(String nickName) {
	this.nickName = nickName;
    }

    public void setPlaces(String places) {
	this.places = places;
    }

    public void setProvinceAndCity(String provinceAndCity) {
	this.provinceAndCity = provinceAndCity;
    }

    public void setSex(int sex) {
	this.sex = sex;
    }

    public void setSign(String sign) {
	this.sign = sign;
    }

    public void setSignature(String signature) {
	this.signature = signature;
    }

    public void setTravelStatus(String travelStatus) {
	this.travelStatus = travelStatus;
    }

    public void setUserType(int userType) {
	this.userType = userType;
    }

    @Override
    public String toString() {
	// Builds name:value lines for nine fields in a fixed order, ending with the small avatar under
	// the label avator. Identity, user type, large avatar, travel status, join time, join type and
	// provinceAndCity are left out. A fresh instance gives sex:9, marry:2 and age:0, and null
	// strings print as null.
	return "nickName:" + this.getNickName() + "\n" + "sex:" + this.getSex()
		+ "\n" + "birthday:" + this.getBirthday() + "\n" + "marry:"
		+ this.getMarry() + "\n" + "signature:" + this.getSignature()
		+ "\n" + "places:" + this.getPlaces() + "\n" + "age:"
		+ this.getAge() + "\n" + "sign:" + this.getSign() + "\n"
		+ "avator:" + this.getAvatar();
    }
}
