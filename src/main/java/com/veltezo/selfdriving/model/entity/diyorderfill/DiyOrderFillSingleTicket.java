/*
 * Serializable entry for one single ticket in DiyOrderFillInputInfo's singleTicketList, holding a
 * resource id, adult and child counts and a use-date string. It mirrors DiyOrderFillTicket but
 * names its fields resId, adultCount and childCount, so the two types do not match by field name.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

import java.io.Serializable;

/**
 * 单机票信息
 */
public class DiyOrderFillSingleTicket implements Serializable{
    /**
     * 机票id
     */
    private int resId;

    /**
     * 成人数
     */
    private int adultCount;

    /**
     * 儿童数
     */
    private int childCount;

    /**
     * 使用日期
     */
    private String departDate;

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getDepartDate() {
        return departDate;
    }

    public int getResId() {
        return resId;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

}
