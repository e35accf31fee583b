/*
 * City record with four string fields: display name, code, capital-letter tag and pinyin. Each has
 * a plain getter and setter and no check.
 */
package com.veltezo.selfdriving.model.entity.city;

/**
 * 城市信息
 *
 */
public class CityInfo {

    /**
     * 城市名
     */
    private String cityName;

    /**
     * 城市码
     */
    private String cityCode;

    /**
     * 城市大写字母标识
     */
    private String cityCapital;

    /**
     * 城市拼音
     */
    private String cityPingYin;

    /**
     * The capital tag and the pinyin are stored apart; nothing here derives one from the other.
     */
    public String getCityCapital() {
        return cityCapital;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityPingYin() {
        return cityPingYin;
    }

    public void setCityCapital(String cityCapital) {
        this.cityCapital = cityCapital;
    }

    /**
     * Any string, including null or empty, is kept as given.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityPingYin(String cityPingYin) {
        this.cityPingYin = cityPingYin;
    }
}
