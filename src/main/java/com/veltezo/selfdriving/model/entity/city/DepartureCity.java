/*
 * One letter tag and the cities filed under it, in the same shape as CitiesData but named
 * cityArray.
 */
package com.veltezo.selfdriving.model.entity.city;

import java.util.List;

/**
 * 出发城市按照字母order转化的类
 *
 */
public class DepartureCity {
    private String tagName;
    private List<CityInfo> cityArray;

    public List<CityInfo> getCityArray() {
        return cityArray;
    }

    public String getTagName() {
        return tagName;
    }

    public void setCityArray(List<CityInfo> cityArray) {
        this.cityArray = cityArray;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
