/*
 * Describes one list entry with an int product id and display strings: an image URL, a product
 * URL, a title, a participant count, finish text and a result URL. Every field has a plain getter
 * and setter with no checks.
 */
package com.veltezo.selfdriving.model.entity.freebuy;

/**
 * 我的白拿实体 Info
 */
public class MyFreeBuyPurchaseInfo{
    private int productId;
    /**
     * The URLs are plain strings with no format check, and any of them may be null.
     */
    private String imageUrl;
    private String productUrl;
    private String title;
    /**
     * participateNum is a String rather than a number, so it is shown as given and must be parsed
     * before it can be summed or compared.
     */
    private String participateNum;
    private String finishDesc;
    private String boughtResultUrl;//立即领取的地址


    public String getBoughtResultUrl() {
        return boughtResultUrl;
    }

    public String getFinishDesc() {
        return finishDesc;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public String getTitle() {
        return title;
    }

    public void setBoughtResultUrl(String boughtResultUrl) {
        this.boughtResultUrl = boughtResultUrl;
    }

    public void setFinishDesc(String finishDesc) {
        this.finishDesc = finishDesc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
