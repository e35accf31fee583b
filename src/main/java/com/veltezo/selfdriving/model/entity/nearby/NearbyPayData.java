/*
 * Gathers the data for a pay step: product type, id and name, departure and return dates as
 * strings, adult and child counts, a total price, a price without web offers, a web-offer
 * indicator, and three text values. Unlike the other entities in this package, it does not
 * implement Serializable. All numbers are ints, so prices here are whole values rather than the
 * floats used in NearbyOrderUpgradeInfo and NearbyOrderInsuranceInfo.
 */
package com.veltezo.selfdriving.model.entity.nearby;

public class NearbyPayData {

    private int productType;

    private int productId;

    private String productName;

    private String departureDate;

    private String returnDate;

    private int adultCount;

    private int childCount;

    private int totalPrice;

    /**
     * Kept beside totalPrice with no code here relating the two, so any difference between them is
     * simply whatever values were set.
     */
    private int noWebOffersPrice;

    /**
     * Stored as an int rather than a boolean, so the field can hold values other than 0 and 1. It
     * defaults to 0.
     */
    private int haveWebOffers;

    /**
     * Held as a String, unlike the int-typed haveWebOffers, and null until set.
     */
    private String preferentialOnlyPC;

    private String warningMessage;

    private String illustrationMessage;

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public int getHaveWebOffers() {
        return haveWebOffers;
    }

    public String getIllustrationMessage() {
        return illustrationMessage;
    }

    public int getNoWebOffersPrice() {
        return noWebOffersPrice;
    }

    public String getPreferentialOnlyPC() {
        return preferentialOnlyPC;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setHaveWebOffers(int haveWebOffers) {
        this.haveWebOffers = haveWebOffers;
    }

    public void setIllustrationMessage(String illustrationMessage) {
        this.illustrationMessage = illustrationMessage;
    }

    public void setNoWebOffersPrice(int noWebOffersPrice) {
        this.noWebOffersPrice = noWebOffersPrice;
    }

    public void setPreferentialOnlyPC(String preferentialOnlyPC) {
        this.preferentialOnlyPC = preferentialOnlyPC;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

}
