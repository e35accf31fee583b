/*
 * Calendar reply with a list of ProductDateInfo entries, a children's price tip and default adult
 * and child counts.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With ignoreUnknown, Jackson skips JSON properties that have no setter here instead of throwing,
 * so extra fields in a reply are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCalendarInfoResponse {
    /**
     * Null until setPlanDate runs, so readers must handle null as well as an empty list.
     */
    private List<ProductDateInfo> planDate;

    private String childrenPriceTip;

    /**
     * The two default counts read 0 until set, so an unset count looks the same as a default of
     * zero people.
     */
    private int defaultAdultNum;

    private int defaultChildNum;

    public String getChildrenPriceTip() {
        return childrenPriceTip;
    }

    public int getDefaultAdultNum() {
        return defaultAdultNum;
    }

    public int getDefaultChildNum() {
        return defaultChildNum;
    }

    public List<ProductDateInfo> getPlanDate() {
        return planDate;
    }

    public void setChildrenPriceTip(String childrenPriceTip) {
        this.childrenPriceTip = childrenPriceTip;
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
