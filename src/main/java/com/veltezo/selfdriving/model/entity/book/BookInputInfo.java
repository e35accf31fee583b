/*
 * Serializable order-submission parameters: session, chosen package id, departure date, traveller
 * counts, contact name and phone, client type, a duplicate-submit token, agreement number, source
 * URL and the large-order review code. productId has two accessor pairs, getProductID/setProductID
 * and getProductId/setProductId, and both pairs read and write that one field. clientType is
 * reached only through getClient_type and setClient_type.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.io.Serializable;

/**
 * 订单输入参数
 */
public class BookInputInfo implements Serializable {
    /**
     * 会员登录后，登录凭证，作为请求参数
     */
    private String sessionID;
    /**
     * 会员选择的套餐id
     */
    private int productId;
    /**
     * 出行日期
     */
    private String departureDate;
    /**
     * 成人数
     */
    private int adultCount;
    /**
     * 儿童数
     */
    private int childCount;
    /**
     * 订单联系人
     */
    private String contactName;
    /**
     * 联系人电话
     */
    private String phoneNum;
    /**
     * 请求类型
     */
    private int clientType;
    /**
     * 防重复提交生成的参数
     */
    private String token;

    /**
     * 协议编号
     */
    private String bookId;
    /**
     * Source URL of the booking. No format rule is applied to it here.
     */
    private String fromUrl;
    /**
     * 大订单审核，获取审核码
     */
    private String largeOrderVerifyCode;

    /**
     * Counts are plain ints that default to 0. No check on their range or total is made here.
     */
    public int getAdultCount() {
        return adultCount;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChildCount() {
        return childCount;
    }

    /**
     * The accessor name uses client_type while the field is clientType. These two methods are its
     * only accessors.
     */
    public int getClient_type() {
        return clientType;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    /**
     * Null unless a large-order review code was set.
     */
    public String getLargeOrderVerifyCode() {
        return largeOrderVerifyCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Returns the same productId field as getProductId.
     */
    public int getProductID() {
        return productId;
    }

    public int getProductId() {
        return productId;
    }

    public String getSessionID() {
        return sessionID;
    }

    /**
     * The token is passed through unchanged. This class itself does no duplicate check.
     */
    public String getToken() {
        return token;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setClient_type(int clientType) {
        this.clientType = clientType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public void setLargeOrderVerifyCode(String largeOrderVerifyCode) {
        this.largeOrderVerifyCode = largeOrderVerifyCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Writes the same field as setProductId, so the later call wins. For example, setProductId(12)
     * then setProductID(7) leaves 7.
     */
    public void setProductID(int productId) {
        this.productId = productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
