/*
 * Carries request inputs for recommendations: a requested image width and height plus a start city
 * code string, all stored as given.
 */
package com.veltezo.selfdriving.model.entity.home;

public class HomeRecommendInputInfo {
    /**
     * Both dimensions read 0 when not set, and nothing here rejects zero or negative sizes.
     */
    private int imageWidth;           //图片宽度
    private int imageHeight;          //图片高度
    private String startCity;         //出发城市代号

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }
}
