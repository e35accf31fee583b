/*
 * Serializable bean for the DIY order page: product id and name, a booking id, departure and
 * return date strings, adult and child counts, and the selected itinerary text. It only stores and
 * returns these values; no field is checked against another or derived from one.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;

/**
 * DIY订单页面的信息
 */
public class DiyOrderFillInfo implements Serializable {

    /**
     *产品id
     */
    private int productId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 返回订单 ID
     */
    private String bookId;

    /**
     * The date is kept as a plain String; the class imposes no format and does not compare it with
     * backDate.
     */
    private String departDate;

    private String backDate;

    /**
     * The counts default to 0 and the setters accept any int, including negatives, so range checks
     * must happen before these are set.
     */
    private int adultNum;

    private int childNum;

    /**
     * 行程安排的选中的文案
     */
    private String scheduledNotes;

    public int getAdultNum() {
        return adultNum;
    }

    public String getBackDate() {
        return backDate;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChildNum() {
        return childNum;
    }

    public String getDepartDate() {
        return departDate;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getScheduledNotes() {
        return scheduledNotes;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setScheduledNotes(String scheduledNotes) {
        this.scheduledNotes = scheduledNotes;
    }
}
