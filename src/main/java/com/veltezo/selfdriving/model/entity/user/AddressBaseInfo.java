/*
 * Pairs a version string of the address base data with the list of provinces for that version,
 * where each AddressInfo in turn holds its own list of Cities.
 */
package com.veltezo.selfdriving.model.entity.user;

import java.util.List;

/**
 * 用户信息的地址基础信息（所有的有效省）
 * 
 */

public class AddressBaseInfo {
    /**
     * 地址基础信息的版本
     */
    private String addressVersion;
    /**
     * 该地址基础信息版本的内容信息
     */
    private List<AddressInfo> addressInfo;

    public List<AddressInfo> getAddressInfo() {
        return addressInfo;
    }

    public String getAddressVersion() {
        return addressVersion;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to it show through
     * getAddressInfo.
     */
    public void setAddressInfo(List<AddressInfo> addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setAddressVersion(String addressVersion) {
        this.addressVersion = addressVersion;
    }

}
