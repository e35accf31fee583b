/*
 * Request carrying a user's editable profile: session token, identity, nickname, sex, birthday,
 * marriage status, signature, places visited, age, zodiac sign, and province and city ids.
 * Accessors pass values through unchanged, and toString joins a subset of them into a
 * newline-separated string.
 */
package com.veltezo.groupchat.model;

public class EditUserRequestInfo
{

    /**
     * 用户令牌
     */
    private String sessionId;

    /**
     * 用户会员identity
     */
    private String userIdentity;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 性别
     */
    private int sex;

    /**
     * 生日
     */
    private String birthday;

    /**
     * 婚育状况
     */
    private int marry;

    /**
     * 个人签名
     */
    private String signature;

    /**
     * 去过的地方
     */
    private String places;

    /**
     * 年龄
     */
    private int age;

    /**
     * 星座
     */
    private String sign;

    /**
     * 省id
     */
    private String provinceId;

    /**
     * 市id
     */
    private String cityId;

    /**
     * Age is kept as its own int beside the birthday string; nothing here derives one from the
     * other or checks that they agree.
     */
    public int getAge()
    {
	return age;
    }

    public String getBirthday()
    {
	return birthday;
    }

    public String getCityId()
    {
	return cityId;
    }

    /**
     * Returns an int code that stays 0 until setMarry is called; GroupMemberInfo starts the same
     * field at 2, so copying from it keeps that default.
     */
    public int getMarry()
    {
	return marry;
    }

    public String getNickName()
    {
	return nickName;
    }

    public String getPlaces()
    {
	return places;
    }

    /**
     * Province and city ids are strings here, while GroupMemberInfo keeps a single combined
     * province and city string.
     */
    public String getProvinceId()
    {
	return provinceId;
    }

    public String getSessionID()
    {
	return sessionId;
    }

    /**
     * Returns 0 until setSex is called, whereas GroupMemberInfo starts sex at 9.
     */
    public int getSex()
    {
	return sex;
    }

    public String getSign()
    {
	return sign;
    }

    public String getSignature()
    {
	return signature;
    }

    public String getUserIdentity()
    {
	return userIdentity;
    }

    public void setAge(int age)
    {
	this.age = age;
    }

    public void setBirthday(String birthday)
    {
	this.birthday = birthday;
    }

    public void setCityId(String cityId)
    {
	this.cityId = cityId;
    }

    public void setMarry(int marry)
    {
	this.marry = marry;
    }

    public void setNickName(String nickName)
    {
	this.nickName = nickName;
    }

    public void setPlaces(String places)
    {
	this.places = places;
    }

    /**
     * Stores the argument in provinceId; the parameter name differs only in the case of its last
     * letters.
     */
    public void setProvinceId(String provinceID)
    {
	provinceId = provinceID;
    }

    public void setSessionID(String sessionID)
    {
	sessionId = sessionID;
    }

    public void setSex(int sex)
    {
	this.sex = sex;
    }

    public void setSign(String sign)
    {
	this.sign = sign;
    }

    public void setSignature(String signature)
    {
	this.signature = signature;
    }

    public void setUserIdentity(String userIdentity)
    {
	this.userIdentity = userIdentity;
    }

    @Override
    public String toString()
    {
	// Joins eight fields as name:value lines in a fixed order, with no newline after the last one;
	// age, sign, provinceId and cityId are left out. Null strings print as the text null and ints
	// print their value, so a fresh instance gives sex:0 and marry:0. The session token appears in
	// the output.
	String str = "sessionID:" + this.getSessionID() + "\n"
		+ "userIdentity:" + this.getUserIdentity() + "\n"
		+ "nickName:" + this.getNickName() + "\n"
		+ "sex:" + this.getSex() + "\n"
		+ "birthday:" + this.getBirthday() + "\n"
		+ "marry:" + this.getMarry() + "\n"
		+ "signature:" + this.getSignature() + "\n"
		+ "places:" + this.getPlaces();
	return str;
    }

}
