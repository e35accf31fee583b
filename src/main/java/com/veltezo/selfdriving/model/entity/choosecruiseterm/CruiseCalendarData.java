/*
 * Holds the reply of the cruise price-calendar call: default adult and child counts, the child age
 * limit and the list of dated price entries. The fields are filled through setters and read back
 * unchanged. Nothing here links the counts to the list.
 */
package com.veltezo.selfdriving.model.entity.choosecruiseterm;

import com.veltezo.selfdriving.model.entity.productdetail.ProductDateInfo;

import java.util.List;

/**
 * 邮轮价格日历接口返回的数据
 *
 */
public class CruiseCalendarData {

    /**
     * 默认成人人数
     */
    private int defaultAdultNum;

    /**
     * 默认儿童人数
     */
    private int defaultChildNum;

    /**
     * 儿童岁数
     */
    private int childAgeStandard;

    /**
     * 价格日历list
     */
    private List<ProductDateInfo> planDate;

    /**
     * All three int fields read 0 if the reply never set them.
     */
    public int getChildAgeStandard() {
        return childAgeStandard;
    }

    public int getDefaultAdultNum() {
        return defaultAdultNum;
    }

    public int getDefaultChildNum() {
        return defaultChildNum;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object;
     * null when no list was set.
     */
    public List<ProductDateInfo> getPlanDate() {
        return planDate;
    }

    public void setChildAgeStandard(int childAgeStandard) {
        this.childAgeStandard = childAgeStandard;
    }

    public void setDefaultAdultNum(int defaultAdultNum) {
        this.defaultAdultNum = defaultAdultNum;
    }

    public void setDefaultChildNum(int defaultChildNum) {
        this.defaultChildNum = defaultChildNum;
    }

    public void setPlanDate(List<ProductDateInfo> planDate) {
        this.planDate = planDate;
    }
}
