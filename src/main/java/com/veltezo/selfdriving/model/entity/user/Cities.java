/*
 * One city entry, an id and a name, listed inside AddressInfo; it is Serializable and both its
 * fields are Strings, so default serialization covers all of its state.
 */
package com.veltezo.selfdriving.model.entity.user;

import java.io.Serializable;

/**
 * 市数据 
 * 
 */

public class Cities implements Serializable {
    /**
     * 市Id
     */
    private String cityId;

    /**
     * 市名字
     */
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
