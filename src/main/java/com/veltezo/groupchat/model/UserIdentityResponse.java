/*
 * Holds a user's profile and related state: nickname, sex, birthday, marriage status, signature,
 * places visited, region, age, sign, avatars and identity. It also holds per-group travel
 * statuses, a new-user flag, a group image and name, notification and group-message switches, an
 * open status and a user type. Several fields start with values other than Java defaults, and
 * those decide what a caller sees when the data leaves them unset. toString is the only method
 * that combines fields.
 */
package com.veltezo.groupchat.model;

import java.util.List;

public class UserIdentityResponse
{
    
    /**
     * 用户昵称
     */
    private String nickName;
    
    /**
     * 性别
     */
    private int sex = 9;
    
    /**
     *生日
     */
    private String birthday;
    
    /**
     * 婚姻状况
     */
    private int marry = 2;
    
    /**
     *签名
     */
    private String signature;
    
    // 去过地方
    private String places;
    
    // 所在地区
    private String provinceAndCity;
    
    private int age;
    
    private String sign;
    
    private String avatar;
    
    private String largeAvatar;
    
    private String identity;
    
    private List<GroupTravelStatus> travelStatusArray;
    
    private boolean isNewUser;
    
    private String groupImageUrl;
    
    private String groupName;
    
    private boolean openNotice = true;
    
    private boolean receiveGroupMessage = true;
    
    private int openStatus = 0;

    /**
     * 用户类型
     */
    private int userType;

    
    public int getAge()
    {
        return age;
    }
    
    public String getAvatar()
    {
        return avatar;
    }
    
    public String getBirthday()
    {
        return birthday;
    }
    
    public String getGroupImageUrl()
    {
        return groupImageUrl;
    }
    
    public String getGroupName()
    {
        return groupName;
    }
    
    public String getIdentity()
    {
        return identity;
    }
    
    public boolean getIsNewUser()
    {
        return isNewUser;
    }
    
    public String getLargeAvatar()
    {
        return largeAvatar;
    }
    
    public int getMarry()
    {
        return marry;
    }
    
    public String getNickName()
    {
        return nickName;
    }
    
    /**
     * getOpen and setOpen read and write openStatus, so the bean property is named open while the
     * field is openStatus; it starts at 0.
     */
    public int getOpen()
    {
        return openStatus;
    }
    
    /**
     * openNotice and receiveGroupMessage both start true, so they stay on unless they are
     * explicitly set false.
     */
    public boolean getOpenNotice()
    {
        return openNotice;
    }
    
    public String getPlaces()
    {
        return places;
    }
    
    public String getProvinceAndCity()
    {
        return provinceAndCity;
    }
    
    public boolean getReceiveGroupMessage()
    {
        return receiveGroupMessage;
    }
    
    /**
     * sex starts at 9 and marry at 2 rather than 0, so an instance whose setters were never called
     * reports those two values.
     */
    public int getSex()
    {
        return sex;
    }
    
    /**
     * sign and signature are separate string fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    public String getSign()
    {
        return sign;
    }
    
    public String getSignature()
    {
        return signature;
    }
    
    /**
     * Returns the stored list of per-group statuses, not a copy, and it is null until
     * setTravelStatusArray is called; each GroupTravelStatus in it holds its group id as a string.
     */
    public List<GroupTravelStatus> getTravelStatusArray()
    {
        return travelStatusArray;
    }

    public int getUserType() {
        return userType;
    }
    
    public void setAge(int age)
    {
        this.age = age;
    }
    
    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }
    
    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }
    
    public void setGroupImageUrl(String groupImageUrl)
    {
        this.groupImageUrl = groupImageUrl;
    }
    
    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }
    
    public void setIdentity(String identity)
    {
        this.identity = identity;
    }
    
    public void setIsNewUser(boolean isNewUser)
    {
        this.isNewUser = isNewUser;
    }
    
    public void setLargeAvatar(String largeAvatar)
    {
        this.largeAvatar = largeAvatar;
    }
    
    public void setMarry(int marry)
    {
        this.marry = marry;
    }
    
    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }
    
    public void setOpen(int open)
    {
        this.openStatus = open;
    }
    
    public void setOpenNotice(boolean openNotice)
    {
        this.openNotice = openNotice;
    }
    
    public void setPlaces(String places)
    {
        this.places = places;
    }
    
    public void setProvinceAndCity(String provinceAndCity)
    {
        this.provinceAndCity = provinceAndCity;
    }
    
    public void setReceiveGroupMessage(boolean receiveGroupMessage)
    {
        this.receiveGroupMessage = receiveGroupMessage;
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
    
    public void setTravelStatusArray(List<GroupTravelStatus> travelStatusArray)
    {
        this.travelStatusArray = travelStatusArray;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
    
    /**
     * Builds a newline-separated summary through the getters, from nickname through group name.
     * The last three values (new-user flag, group image URL and group name) carry only a colon as
     * their label. userType, identity, largeAvatar, region, the switches and the travel statuses
     * are not printed. A fresh instance therefore prints sex:9 and marry:2, and its unset strings
     * print as null.
     */
    @Override
    public String toString()
    {
        return "nickName:" + this.getNickName() + "\nsex:" + this.getSex() + "\nbirthday:" + this.getBirthday() + "\nmarry:"
				+ this.getMarry() + "\nsignature:" + this.getSignature() + "\nplaces:" + this.getPlaces() + "\nage:"
				+ this.getAge() + "\nsign:" + this.getSign() + "\navator:" + this.getAvatar() + "\n :"
				+ this.getIsNewUser() + "\n : " + this.getGroupImageUrl() + "\n : " + this.getGroupName();
    }
    
}
