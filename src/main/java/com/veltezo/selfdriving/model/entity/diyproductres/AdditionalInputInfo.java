/*
 * Serializable input bean for one transfer resource: product id, resource id and type, adult and
 * child counts, a date, and a plan date that includes hours and minutes. Fields and accessors are
 * interleaved, and the class only stores values.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;

public class AdditionalInputInfo implements Serializable {
    /**
     * 成人数
     */
    private int adultCount;

    /**
     * 资源id
     */
    private int resId;

    /**
     * 安排时间（包含小时分钟）
     */
    private String planDate;

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    /**
     * Returns the day-level date; planDate carries the time of day, and nothing here keeps the two
     * consistent.
     */
    public String getDate() {
        return date;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getProductId() {
        return productId;
    }

    public int getResId() {
        return resId;
    }

    /**
     * The resource type is an int code with no range check; it reads 0 when unset.
     */
    public int getResType() {
        return resType;
    }

    /**
     * 儿童数
     */
    private int childCount;

    /**
     * 日期
     */
    private String date;

    /**
     * 产品id
     */
    private int productId;

    /**
     * 资源类型
     */
    private int resType;


    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
