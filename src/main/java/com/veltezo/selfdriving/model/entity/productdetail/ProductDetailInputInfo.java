/*
 * Carries the parameters of a product detail request: product id, product type, width and height.
 * They are set either through the four-argument constructor or through the setters afterwards.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

/**
 * 产品的详情的输入对象，包括产品id、产品类型
 */
public class ProductDetailInputInfo {
    /**
     * 高度
     */
    private int height;

    /**
     * 产品ID
     */
    private int productId;

    /**
     * 产品类型
     */
    private int productType;

    /**
     * 宽度
     */
    private int width;

    /**
     * Leaves all four ints at 0, so the fields must be filled by setters before use.
     */
    public ProductDetailInputInfo() {
    }

    /**
     * The arguments come in the order type, width, height, id, which differs from the field order.
     * Swapping two of these ints still compiles, so check each call site.
     */
    public ProductDetailInputInfo(int productType, int width, int height, int productId) {
        super();
        this.productType = productType;
        this.width = width;
        this.height = height;
        this.productId = productId;
    }

    public int getHeight() {
        return this.height;
    }

    public int getProductId() {
        return this.productId;
    }

    public int getProductType() {
        return this.productType;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
