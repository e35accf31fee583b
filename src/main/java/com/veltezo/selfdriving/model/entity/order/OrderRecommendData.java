/*
 * Holds one recommended product returned for an order: its name, address, opening time, image
 * URLs, lowest and promotional prices, product id and type, and counts for remarks, satisfaction
 * and travel. Each field is read and written only through its own getter and setter, with no
 * checks, so values are stored exactly as given. Int fields start at 0 and String fields at null
 * until set.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 订单推荐data实体类
 */
public class OrderRecommendData {

    /**
     * 地址
     */
    private String address;

    /**
     * 大图片url
     */
    private String largeImage;

    /**
     * 最低价格
     */
    private int lowestPrice;

    /**
     * 最低促销价格
     */
    private int lowestPromoPrice;

    /**
     * 名称
     */
    private String name;

    /**
     * 开放时间
     */
    private String openTime;

    /**
     * 产品id
     */
    private int productId;

    /**
     * 产品类型
     */
    private int productType;

    /**
     * 评论数量
     */
    private int remarkCount;

    /**
     * 满意度
     */
    private int satisfaction;

    /**
     * 小图片url
     */
    private String smallImage;

    /**
     * 游玩次数
     */
    private int travelCount;

    public String getAddress() {
        return address;
    }

    public String getLargeImage() {
        return largeImage;
    }

    /**
     * Returns the lowest price as an int; no unit or scaling is applied here, and nothing ties it
     * to the promotional price.
     */
    public int getLowestPrice() {
        return lowestPrice;
    }

    /**
     * The promotional price is stored separately from the lowest price, so a reader must choose
     * which one to show; an unset value reads as 0.
     */
    public int getLowestPromoPrice() {
        return lowestPromoPrice;
    }

    public String getName() {
        return name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    /**
     * Satisfaction is an int with no range check, so any value the setter receives comes back
     * unchanged.
     */
    public int getSatisfaction() {
        return satisfaction;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public int getTravelCount() {
        return travelCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setLowestPromoPrice(int lowestPromoPrice) {
        this.lowestPromoPrice = lowestPromoPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setTravelCount(int travelCount) {
        this.travelCount = travelCount;
    }
}
