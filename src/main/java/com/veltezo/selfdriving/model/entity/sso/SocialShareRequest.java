/*
 * Request for share content for a product, identified by its product id and product type, with an
 * int saying where the share comes from. All three are plain ints that read 0 until set.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SocialShareRequest {

    //产品id
    private int productId;
    //分享来源
    private int shareType;
    //产品类型
    private int productType;

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
