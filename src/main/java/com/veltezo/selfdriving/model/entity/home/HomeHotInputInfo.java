/*
 * Carries home-page request inputs: a token, a device type, width and height integers and a city
 * code string, each stored and returned unchanged.
 */
package com.veltezo.selfdriving.model.entity.home;

public class HomeHotInputInfo {
    private String token;
    private int deviceType;
    /**
     * width and height are plain ints with no bounds check; left unset they read 0.
     */
    private int width;
    private int height;
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getHeight() {
        return height;
    }

    public String getToken() {
        return token;
    }

    public int getWidth() {
        return width;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
