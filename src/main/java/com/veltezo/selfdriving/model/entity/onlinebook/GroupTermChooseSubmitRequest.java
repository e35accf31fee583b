/*
 * Request sent when a tour period is chosen: the session, the product id and type, the planned
 * departure date, and the adult and child counts.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

/**
 * 跟团游-选择期数-提交数据
 */
public class GroupTermChooseSubmitRequest {
    private String sessionID;
    private int productId; // 产品ID
    private int productType; // 产品类型
    /**
     * The date travels as a string and is not parsed here.
     */
    private String planDate; // 预计出发日期
    /**
     * Counts are ints with no lower bound, so zero or negative values pass through this class
     * unchanged. For example, a party of two adults and one child is adultCount 2 and childCount
     * 1.
     */
    private int adultCount; // 成人人数
    private int childCount; // 儿童人数

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
