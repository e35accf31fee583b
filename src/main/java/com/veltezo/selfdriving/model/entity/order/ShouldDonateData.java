/*
 * Holds the answer to whether a donation should be offered for a product, together with the popup
 * content, share title, product id and a small image URL to show with it. Each field is set and
 * read through plain accessors with no checks.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 是否捐赠实体类
 */
public class ShouldDonateData {

    /**
     * 弹窗内容
     */
    private String confirmContent;

    /**
     * 产品id
     */
    private int productId;

    /**
     * 分享标题
     */
    private String shareTitle;

    /**
     * 是否应该捐赠
     */
    private boolean shouldDonate;

    /**
     * 图片
     */
    private String smallImage;

    public String getConfirmContent() {
        return confirmContent;
    }

    public int getProductId() {
        return productId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Uses a get prefix for a boolean; shouldDonate is false until set, so an unset answer reads
     * as no.
     */
    public boolean getShouldDonate() {
        return shouldDonate;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setConfirmContent(String confirmContent) {
        this.confirmContent = confirmContent;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShouldDonate(boolean shouldDonate) {
        this.shouldDonate = shouldDonate;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
}
