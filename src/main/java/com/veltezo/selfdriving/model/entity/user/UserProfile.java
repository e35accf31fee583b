/*
 * User profile data returned by the user info call and nested in MyAccountInfo. Every field is a
 * String, including birthday, level, sex and the ids, so no parsing happens here and default
 * serialization covers the whole object. The UserProfileAddress, UserProfileBirthday,
 * UserProfileCardNum, UserProfileEmail, UserProfileName, UserProfileNickName and UserProfileSex
 * request bodies each carry a subset of these same field names.
 */
package com.veltezo.selfdriving.model.entity.user;

import java.io.Serializable;

/**
 * 用户信息接口响应体数据
 * 
 */

public class UserProfile implements Serializable{

    /**
     * 备注地址
     */
    private String additionalAddress;

    /**
     * 生日
     */
    private String birthday;

    /**
     * 市Id
     */
    private String cityId;

    /**
     * 市名称
     */
    private String cityName;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 身份证 护照 号码
     */
    private String idCardNumber;

    /**
     * 身份证 护照标示
     */
    private String idCardType;

    /**
     * 大头像
     */
    private String largeAvatarUrl;
    /**
     * 级别
     */
    private String level;
    /**
     * 级别描述
     */
    private String levelDescription;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * 省Id
     */
    private String provinceId;
    /**
     * 省名称
     */
    private String provinceName;

    /**
     * 姓名
     */
    private String realName;

    /**
     * 性别
     */
    private String sex;

    /**
     * 头像
     */
    private String smallAvatarUrl;

    /**
     * UserId
     */
    private String userId;

    /**
     * Returns null for any field that was never set; no getter here supplies a default or an empty
     * string.
     */
    public String getAdditionalAddress() {
        return additionalAddress;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Province and city each keep an id and a name in separate fields, and setCityId does not
     * touch cityName nor setProvinceId touch provinceName, so a caller that changes one must set
     * the other itself to keep them in step.
     */
    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    /**
     * idCardType and idCardNumber are independent Strings, and nothing here checks that a number
     * fits its type.
     */
    public String getIdCardType() {
        return idCardType;
    }

    /**
     * largeAvatarUrl and smallAvatarUrl are separate fields that match the pair returned by
     * UserUpdateAvatarResponse, and each must be set on its own.
     */
    public String getLargeAvatarUrl() {
        return largeAvatarUrl;
    }

    /**
     * level is kept as a String, so comparing two levels needs parsing outside this class.
     */
    public String getLevel() {
        return level;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getSmallAvatarUrl() {
        return smallAvatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store values as given, so an empty string and null stay distinct.
     */
    public void setAdditionalAddress(String additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setLargeAvatarUrl(String largeAvatarUrl) {
        this.largeAvatarUrl = largeAvatarUrl;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSmallAvatarUrl(String smallAvatarUrl) {
        this.smallAvatarUrl = smallAvatarUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
