/*
 * Describes one free-purchase item: display strings, an int original price, integer status codes
 * for sale and purchase, a result URL and a product id. Instances are the elements of
 * FreePurchaseInfo's list, and the class annotation lets JSON carrying extra properties still bind
 * to this type.
 */
package com.veltezo.selfdriving.model.entity.home;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FreePurchaseListInfo {
    private String imageUrl;        //图片地址
    private String title;           //标题
    private String subTitle;        //描述 标签|标签|标签
    /**
     * Unlike the String originalPrice in Advertise, ExplosionInfo and HomeLastMinute, this one is
     * an int, so it reads 0 rather than null when never set.
     */
    private int originalPrice;      //原价
    private String durationToEnd;   //剩余时间
    /**
     * This per-item productUrl is separate from the productUrl kept on FreePurchaseInfo; nothing
     * in either class joins or compares the two.
     */
    private String productUrl;
    private String participateNum;  //参与人数
    /**
     * setSaleStatus stores any int without checking it against the listed codes; an unset status
     * reads 0, the first listed code.
     */
    private int saleStatus;         //销售状态 0 可用，1已抢完，2即将上架
    /**
     * hasBought likewise reads 0, its first listed state, when it is never set.
     */
    private int hasBought;             //购买状态 0 无抽取状态，1该用户中奖并且订单状态不给力，2该用户中奖并且待支付
    private String boughtResultUrl;    //购买结果URL
    private int productId;

    public String getBoughtResultUrl() {
        return boughtResultUrl;
    }

    public String getDurationToEnd() {
        return durationToEnd;
    }

    public int getHasBought() {
        return hasBought;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getParticipateNum() {
        return participateNum;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBoughtResultUrl(String boughtResultUrl) {
        this.boughtResultUrl = boughtResultUrl;
    }

    public void setDurationToEnd(String durationToEnd) {
        this.durationToEnd = durationToEnd;
    }

    public void setHasBought(int hasBought) {
        this.hasBought = hasBought;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setParticipateNum(String participateNum) {
        this.participateNum = participateNum;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
