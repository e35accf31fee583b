/*
 * Holds the current city's code and name, a supported-type value and a weekend flag. Every field
 * is read and written as is, with no checks.
 */
package com.veltezo.selfdriving.model;

public class CurrentCityData {
    /**
     * Starts at -1 rather than 0, so an object whose setter was never called can be told apart
     * from one set to 0.
     */
    private int supportedType = -1;
    private int supportWeekEnd;
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSupportWeekEnd() {
        return supportWeekEnd;
    }

    public int getSupportedType() {
        return supportedType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSupportWeekEnd(int supportWeekEnd) {
        this.supportWeekEnd = supportWeekEnd;
    }

    public void setSupportedType(int supportedType) {
        this.supportedType = supportedType;
    }
}
