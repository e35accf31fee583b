/*
 * Holds one province in the address base data: its id, its display name and the list of Cities
 * under it, read through plain getters and setters with no checks.
 */
package com.veltezo.selfdriving.model.entity.user;

import java.util.List;

/**
 * 该地址基础信息版本的内容信息(如省~市)
 * 
 */

public class AddressInfo {
    /**
     * 省Id
     */
    private String provinceId;
    /**
     * 省名称
     */
    private String provinceName;
    /**
     * 所有市数据
     */
    private List<Cities> cities;

    public List<Cities> getCities() {
        return cities;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Stores the caller's list reference itself, so a null or empty list is kept as given.
     */
    public void setCities(List<Cities> cities) {
        this.cities = cities;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

}
