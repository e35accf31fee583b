/*
 * Describes one offer in HomeHotData's lastMinute list: a product id, titles, an image, the
 * departure city, destination and dates, prices, remaining-stock text and a discount. Most values
 * are preformatted strings. Only productId and adultPromotionPrice are ints, so those two read 0
 * when unset while the string fields read null.
 */
package com.veltezo.selfdriving.model.entity.home;

public class HomeLastMinute {
    private int productId;                  //商品ID
    private String title;                   //商品标题
    private String subTitle;                //商品副标题
    private String imageUrl;                //商品图片
    private String departureCityName;       //出发城市
    private String destination;             //目的地
    /**
     * departureDate and departureDesc are separate strings; setting one does not update the other.
     */
    private String departureDate;           //出发日期
    private String departureDesc;           //出发时间/周几
    /**
     * originalPrice is a display string while adultPromotionPrice is an int, so comparing or
     * subtracting them needs the caller to parse originalPrice first.
     */
    private String originalPrice;           //显示原价
    private String remainingDesc;           //购买剩余份数描述
    /**
     * discount is stored as text, independent of the two prices. Nothing here computes it from
     * originalPrice and adultPromotionPrice, so whoever fills the bean must set all three
     * consistently.
     */
    private String discount;                //超级抢折扣
    private int adultPromotionPrice;        //成人优惠价

    public int getAdultPromotionPrice() {
        return adultPromotionPrice;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureDesc() {
        return departureDesc;
    }

    public String getDestination() {
        return destination;
    }

    public String getDiscount() {
        return discount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getProductId() {
        return productId;
    }

    public String getRemainingDesc() {
        return remainingDesc;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAdultPromotionPrice(int adultPromotionPrice) {
        this.adultPromotionPrice = adultPromotionPrice;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureDesc(String departureDesc) {
        this.departureDesc = departureDesc;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRemainingDesc(String remainingDesc) {
        this.remainingDesc = remainingDesc;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
