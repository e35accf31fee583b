/*
 * Holds the detail of one hotel booking order: identifiers, status code and text, action code,
 * price and its description, payment type text, cashback, room and stay details, guest names,
 * contact phone and an Ad reference. The fields are independent and mutable, and no value is
 * computed from another.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

import com.veltezo.selfdriving.model.Ad;

public class HotelOrderDetailData {
    /**
     * orderId and productId are 0 in a new instance, which cannot be told apart from an explicitly
     * set 0.
     */
    private int orderId;
    private int productId;
    private String hotelName;
    /**
     * statusDesc is supplied separately from this numeric code, so the two can disagree if only
     * one is set.
     */
    private int status;
    private String statusDesc;
    /**
     * Bare int code whose values are not defined in this class.
     */
    private int action;
    /**
     * price and cashBack are ints while priceDesc is the text form; nothing keeps the description
     * in step with the numbers.
     */
    private int price;
    private String priceDesc;
    private String payTypeDesc;
    private int cashBack;
    private String roomTypeDesc;
    /**
     * roomNum and checkInNights are stored as given rather than derived from the check-in and
     * check-out dates, which are plain strings.
     */
    private int roomNum;
    private String checkInDate;
    private String checkOutDate;
    private int checkInNights;
    /**
     * All guest names share one string, so splitting it into individual names depends on a
     * separator chosen by whoever fills it.
     */
    private String checkInNames;
    private String latestCheckInTime;
    private String address;
    private String contactCellPhone;

    /**
     * Null until setAd is called; getAd returns the same reference that was set.
     */
    private Ad ad;

    public int getAction() {
        return action;
    }

    public Ad getAd() {
        return ad;
    }

    public String getAddress() {
        return address;
    }

    public int getCashBack() {
        return cashBack;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckInNames() {
        return checkInNames;
    }

    public int getCheckInNights() {
        return checkInNights;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getContactCellPhone() {
        return contactCellPhone;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getLatestCheckInTime() {
        return latestCheckInTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public int getProductId() {
        return productId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public String getRoomTypeDesc() {
        return roomTypeDesc;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCashBack(int cashBack) {
        this.cashBack = cashBack;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckInNames(String checkInNames) {
        this.checkInNames = checkInNames;
    }

    public void setCheckInNights(int checkInNights) {
        this.checkInNights = checkInNights;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setContactCellPhone(String contactCellPhone) {
        this.contactCellPhone = contactCellPhone;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setLatestCheckInTime(String latestCheckInTime) {
        this.latestCheckInTime = latestCheckInTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setRoomTypeDesc(String roomTypeDesc) {
        this.roomTypeDesc = roomTypeDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
