/*
 * Serializable booking summary with adult and child counts, a total price, a help URL, a product
 * id and type, a product name and a plan date. The accessor names carry an m prefix that the
 * fields lack, so tools that derive bean property names from accessors see names such as
 * mAdultCount rather than adultCount. Getter and setter pairs line up by that prefixed name.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;

public class ProductBookInfo implements Serializable {
    /**
     * The counts, total price, product id and type are ints that read 0 until set; nothing checks
     * that the total price matches the counts.
     */
    private int adultCount;
    private int childCount;
    private int totalPrice;
    private String bookHelpUrl;

    private int productId;
    private int productType;
    /**
     * Starts as an empty string rather than null, so getmProductName returns "" until set; passing
     * null to the setter replaces that default.
     */
    private String productName = "";
    /**
     * Also defaults to "", and it stays a plain string with no date parsing, so its format is
     * whatever the caller sets.
     */
    private String planDate = "";

    public int getmAdultCount() {
        return adultCount;
    }

    public String getmBookHelpUrl() {
        return bookHelpUrl;
    }

    public int getmChildCount() {
        return childCount;
    }

    public String getmPlanDate() {
        return planDate;
    }

    public int getmProductId() {
        return productId;
    }

    public String getmProductName() {
        return productName;
    }

    public int getmProductType() {
        return productType;
    }

    public int getmTotalPrice() {
        return totalPrice;
    }

    public void setmAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setmBookHelpUrl(String bookHelpUrl) {
        this.bookHelpUrl = bookHelpUrl;
    }

    public void setmChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setmPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setmProductId(int productId) {
        this.productId = productId;
    }

    public void setmProductName(String productName) {
        this.productName = productName;
    }

    public void setmProductType(int productType) {
        this.productType = productType;
    }

    public void setmTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

}
