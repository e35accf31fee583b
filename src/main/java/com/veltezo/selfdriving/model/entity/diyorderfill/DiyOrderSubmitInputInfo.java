/*
 * Serializable bean of order-submit input: contact name, phone and email, order type, booking id,
 * client type and version, plus session, token, validation codes, partner and source URL strings.
 * Every field is a String that stays null until set, and the class performs no checks or
 * conversions. Fields are declared between the getters, so the full set is spread through the
 * file.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;

/**
 * 订单提交输入信息
 */
public class DiyOrderSubmitInputInfo implements Serializable{
    /**
     * 电话
     */
    private String phoneNum;

    /**
     * 联系人名称
     */
    private String contactName;

    /**
     * 订单类型
     */
    private String orderType;

    /**
     * 生成id
     */
    private String bookId;

    /**
     * 客户端类型
     */
    private String clientType;

    /**
     * This code is kept separate from largeOrderVerifyCode; the two are stored and returned
     * independently of each other.
     */
    private String validateCode;

    /**
     * 版本
     */
    private String version;

    private String sessionId;

    private String token;

    /**
     * Stored verbatim; the class does not parse or validate it as a URL.
     */
    private String fromUrl;

    public String getBookId() {
        return bookId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getContactName() {
        return contactName;
    }

    /**
     * 邮箱
     */
    private String email;

    /**
     * Returns the email exactly as set, with no format check, the same as phoneNum.
     */
    public String getEmail() {
        return email;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    private String largeOrderVerifyCode;

    public String getLargeOrderVerifyCode() {
        return largeOrderVerifyCode;
    }

    public String getOrderType() {
        return orderType;
    }

    private String partner;

    public String getPartner() {
        return partner;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * The accessor pair is named SessionID while the field is sessionId, so name-based bean
     * mapping sees this property as sessionID.
     */
    public String getSessionID() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public String getVersion() {
        return version;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public void setLargeOrderVerifyCode(String largeOrderVerifyCode) {
        this.largeOrderVerifyCode = largeOrderVerifyCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSessionID(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
