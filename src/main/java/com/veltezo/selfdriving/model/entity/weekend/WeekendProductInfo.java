/*
 * Holds one entry of the weekend list as plain properties, each with a getter and setter and no
 * logic; WeekendProductListInfo keeps a page of these in its list. Unlike WeekendProductListInfo,
 * this class carries no annotation for unknown JSON properties.
 */
package com.veltezo.selfdriving.model.entity.weekend;

/**
 * One product of the weekend list. Prices are whole yuan; the scenic fields are filled for type 4.
 */
public class WeekendProductInfo {

    private int productId;
    private int productType;
    private String productName;
    private String imageUrl;
    /**
     * Both prices are ints, so fractional amounts cannot be held; for example, originalPrice 120
     * with price 99 leaves a difference of 21.
     */
    private int price;
    private int originalPrice;
    /**
     * A ready-made text rather than a number, so it is shown as given and nothing here computes it
     * from a position.
     */
    private String distanceDesc;
    /**
     * Both scenic fields are Strings, so they stay null for any product that does not fill them.
     */
    private String scenicAddress;
    private String scenicOpenTime;
    /**
     * The counts and satisfaction are plain ints, so a value the server leaves out reads as 0.
     */
    private int travelCount;
    private int remarkCount;
    private int satisfaction;

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public String getScenicAddress() {
        return scenicAddress;
    }

    public String getScenicOpenTime() {
        return scenicOpenTime;
    }

    public int getTravelCount() {
        return travelCount;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    public void setScenicAddress(String scenicAddress) {
        this.scenicAddress = scenicAddress;
    }

    public void setScenicOpenTime(String scenicOpenTime) {
        this.scenicOpenTime = scenicOpenTime;
    }

    public void setTravelCount(int travelCount) {
        this.travelCount = travelCount;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }
}
