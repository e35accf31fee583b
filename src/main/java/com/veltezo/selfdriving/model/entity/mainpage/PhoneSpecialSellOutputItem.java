/*
 * Describes one special-sale entry: title, list URL, destination, original price, image URL and an
 * int type.
 */
package com.veltezo.selfdriving.model.entity.mainpage;

public class PhoneSpecialSellOutputItem {
    /**
     * 标题
     */
    private String title;

    /**
     * 链接地址
     */
    private String listUrl;

    /**
     * 目的地
     */
    private String destination;

    /**
     * 原价
     */
    private String originalPrice;

    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * Plain int stored as given with no check, defaulting to 0 until setType runs.
     */
    private int type;

    public String getDestination() {
        return destination;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getListUrl() {
        return listUrl;
    }

    /**
     * Returns the original price exactly as the setter received it, as a string, so its formatting
     * and any currency text come from the caller.
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
