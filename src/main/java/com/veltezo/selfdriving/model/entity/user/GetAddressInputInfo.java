/*
 * Request body asking for address base data, carrying the address version string that
 * AddressBaseInfo also reports.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 获取地址基础信息请求体数据
 * 
 */

public class GetAddressInputInfo {
    /**
     * 地址版本
     */
    private String addressVersion;

    public String getAddressVersion() {
        return addressVersion;
    }

    public void setAddressVersion(String addressVersion) {
        this.addressVersion = addressVersion;
    }

}
