/*
 * City record that adds an int row type, which starts at 1 (a normal item).
 */
package com.veltezo.selfdriving.model.entity.city;

/**
 * 城市信息包装类
 *
 */
public class CityInfoWrapper extends CityInfo {

    //1：普通item  2：头item  3：tag item

    private int type = 1;

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; there is no check against the three listed values.
     */
    public void setType(int type) {
        this.type = type;
    }
}
