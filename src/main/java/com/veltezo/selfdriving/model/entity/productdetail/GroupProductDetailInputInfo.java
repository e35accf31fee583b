/*
 * Product detail request that adds a width and a height for journey detail big images to
 * ProductDetailInputInfo. The constructor passes only the four base values up, so the two added
 * sizes start at 0 until their setters run.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

public class GroupProductDetailInputInfo extends ProductDetailInputInfo {
    private int journeyDetailBigImageWidth;
    private int journeyDetailBigImageHeight;

    /**
     * There is no no-argument constructor here, so every instance must supply the product type,
     * image width, image height and product id at creation.
     */
    public GroupProductDetailInputInfo(int productType, int imageWidth, int imageHeight, int productId) {
        super(productType, imageWidth, imageHeight, productId);
    }

    public int getJourneyDetailBigImageHeight() {
        return journeyDetailBigImageHeight;
    }

    public int getJourneyDetailBigImageWidth() {
        return journeyDetailBigImageWidth;
    }

    public void setJourneyDetailBigImageHeight(int journeyDetailBigImageHeight) {
        this.journeyDetailBigImageHeight = journeyDetailBigImageHeight;
    }

    public void setJourneyDetailBigImageWidth(int journeyDetailBigImageWidth) {
        this.journeyDetailBigImageWidth = journeyDetailBigImageWidth;
    }

}
