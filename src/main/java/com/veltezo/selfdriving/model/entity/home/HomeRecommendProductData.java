/*
 * Describes one entry in HomeRecommendData's product list: an id, a URL, an image, titles, a
 * destination, two price strings and a theme colour string. Apart from the int productId, every
 * field is a String that is passed through unchanged.
 */
package com.veltezo.selfdriving.model.entity.home;

public class HomeRecommendProductData {
    private int productId;            //商品ID
    private String productUrl;        //商品URL
    private String imageUrl;          //图片地址
    private String mainTitle;         //商品标题
    /**
     * subTitle is a single string; any splitting of it into tags is left to the code that reads
     * it.
     */
    private String subTitle;          //副标题标签
    private String destination;       //目的地
    /**
     * price and preferentialPrice are independent strings; nothing here relates one to the other
     * or parses either as a number.
     */
    private String price;             //实际价格
    private String preferentialPrice; //优惠价格
    /**
     * themeColor is free text; this class does not check it against any colour format.
     */
    private String themeColor;        //颜色值

    public String getDestination() {
        return destination;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
