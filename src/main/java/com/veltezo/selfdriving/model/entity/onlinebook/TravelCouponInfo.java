/*
 * Describes travel coins that cannot be used: how many, why, and the expiry text. The fields are
 * plain, with getters and setters.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import java.io.Serializable;

/**
 * 途游币列表数据
 */
public class TravelCouponInfo implements Serializable {
    /**
     * An int count that reads as 0 when it was never set.
     */
    private int unavailableValue;// 不可用途游币数量
    private String restrictionDesc;// 不可用说明
    /**
     * The expiry is kept as display text, not as a parsed date, so no comparison against the
     * current time happens here.
     */
    private String expirationDesc;// 到期时间

    public String getExpirationDesc() {
        return expirationDesc;
    }

    public String getRestrictionDesc() {
        return restrictionDesc;
    }

    public int getUnavailableValue() {
        return unavailableValue;
    }

    public void setExpirationDesc(String expirationDesc) {
        this.expirationDesc = expirationDesc;
    }

    public void setRestrictionDesc(String restrictionDesc) {
        this.restrictionDesc = restrictionDesc;
    }

    public void setUnavailableValue(int unavailableValue) {
        this.unavailableValue = unavailableValue;
    }
}
