/*
 * Gathers the inputs for a journey request: product type and id, an optional letter, device type,
 * screen width, height and size, and a social platform type. Objects are built only through the
 * five-argument constructor, which fills the product and screen values and fixes the device and
 * platform types. Setters can then change any field, and letter stays null until setLetter is
 * called.
 */
package com.veltezo.selfdriving.model.entity.journey;

public class JourneyInputInfo {
    private int productType;
    private int productId;
    private String letter;
    private int deviceType;
    private int deviceWidth;
    private int deviceHeight;
    private float deviceSize;
    private int socialPlatformType;

    /**
     * Takes width and height under shorter names and copies them into deviceWidth and
     * deviceHeight. deviceType is always set to 1 and socialPlatformType to 23; a caller must
     * overwrite them with setters if other values are needed.
     */
    public JourneyInputInfo(int productType, int productId, int width, int height, float deviceSize) {
        this.productType = productType;
        this.productId = productId;
        this.deviceType = 1;
        deviceWidth = width;
        deviceHeight = height;
        this.deviceSize = deviceSize;
        this.socialPlatformType = 23;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    public float getDeviceSize() {
        return deviceSize;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public String getLetter() {
        return letter;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getSocialPlatformType() {
        return socialPlatformType;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public void setDeviceSize(float deviceSize) {
        this.deviceSize = deviceSize;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSocialPlatformType(int socialPlatformType) {
        this.socialPlatformType = socialPlatformType;
    }
}
