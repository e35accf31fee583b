/*
 * Same shape as DepartureCity, but its cities are CityInfoWrapper items, so each row also carries
 * a row type.
 */
package com.veltezo.selfdriving.model.entity.city;

import java.util.List;

/**
 * 城市信息
 *
 */
public class DepartureCityWrapper {
    private String tagName;
    private List<CityInfoWrapper> cityArray;

    public List<CityInfoWrapper> getCityArray() {
        return cityArray;
    }

    public String getTagName() {
        return tagName;
    }

    public void setCityArray(List<CityInfoWrapper> cityArray) {
        this.cityArray = cityArray;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
