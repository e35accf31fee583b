/*
 * Serializable invoice request: title, amount, and the recipient's name, phone, mailing address
 * and postal code. Each field is set independently with no validation.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.io.Serializable;

/**
 * 发票信息
 */
public class Invoice implements Serializable {
    /**
     * 发票抬头
     */
    private String title;
    /**
     * 发票金额
     */
    private int price;
    /**
     * 收票人手机
     */
    private String phoneNum;
    /**
     * 邮寄地址
     */
    private String address;
    /**
     * 收票人姓名
     */
    private String receiverName;
    /**
     * 邮编
     */
    private String zipCode;

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * The amount is an int whose unit is not fixed here. It reads 0 until set.
     */
    public int getPrice() {
        return price;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getTitle() {
        return title;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * As a String, a postal code such as 010010 keeps its leading zero, which an int would drop.
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
