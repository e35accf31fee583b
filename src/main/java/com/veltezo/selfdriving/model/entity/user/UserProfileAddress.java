/*
 * Request body for setting the address, nested in ModifyAddressInputInfo: a province id, a city id
 * and free-text extra address, under the same field names used in UserProfile.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置地址请求体数据
 * 
 */

public class UserProfileAddress {
    /**
     * 备注地址
     */
    private String additionalAddress;

    /**
     * 市Id
     */
    private String cityId;

    /**
     * 省Id
     */
    private String provinceId;

    public String getAdditionalAddress() {
        return additionalAddress;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setAdditionalAddress(String additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    /**
     * cityId and provinceId are set separately, and no check here ties the city to the province.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

}
