/*
 * Holds the display text for one activity card: titles, URLs, a city, and price, stock and time
 * descriptions, all as strings that are set and read through plain accessors. HomeHotData keeps a
 * list of these next to a single title and URL for viewing all activities. Because every field is
 * a String, values such as prices and remaining time arrive already formatted, and nothing in this
 * class parses or checks them.
 */
package com.veltezo.selfdriving.model.entity.home;

public class ExplosionInfo {
    private String activityTitle;           //活动标题
    private String activityUrl;             //活动Url
    private String productTitle;            //商品标题
    private String imageUrl;                //商品图片
    private String departureCity;           //出发城市
    private String remainingDesc;           //剩余次数描述
    private String priceDesc;               //优惠价格
    /**
     * startTimeDesc and durationToEnd are separate strings; nothing here links them, so updating
     * one leaves the other as it was.
     */
    private String startTimeDesc;           //开始时间描述
    private String durationToEnd;           //剩余时间
    private String subTitle;                //日期|详情
    /**
     * This originalPrice is a String, while FreePurchaseListInfo keeps its originalPrice as an
     * int, so values cannot move between the two classes without conversion.
     */
    private String originalPrice;           //原价

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDurationToEnd() {
        return durationToEnd;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getRemainingDesc() {
        return remainingDesc;
    }

    public String getStartTimeDesc() {
        return startTimeDesc;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDurationToEnd(String durationToEnd) {
        this.durationToEnd = durationToEnd;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setRemainingDesc(String remainingDesc) {
        this.remainingDesc = remainingDesc;
    }

    public void setStartTimeDesc(String startTimeDesc) {
        this.startTimeDesc = startTimeDesc;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
