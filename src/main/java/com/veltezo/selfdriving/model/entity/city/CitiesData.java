/*
 * One letter group of cities: the group's label and the cities listed under it.
 */
package com.veltezo.selfdriving.model.entity.city;

import java.util.List;

/**
 * 城市分类列表（以字母排列）
 *
 */
public class CitiesData {
    private String tagName;             // 字母标签名
    private List<CityInfo> cities;      // 该字母标签下表的城市列表

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<CityInfo> getCities() {
        return cities;
    }

    public String getTagName() {
        return tagName;
    }

    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
