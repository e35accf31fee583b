/*
 * Holds the result of fetching an order for signing: product name and price with a description,
 * plan and end dates, start city, contact name, mobile and email, adult and child counts, a
 * contract id and a list of contract groups. Its orderId and contractId are Strings, the same
 * types SignOrderSubmitInputInfo takes for those fields, so they can be copied across without
 * conversion. Setters store values as given with no checks.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

/**
 * 签署订单backinfo
 */

public class SignOrderResultInfo {
    /**
     * 订单id
     */
    private String orderId;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 商品价格
     */
    private int price;

    /**
     * 价格描述
     */
    private String priceDesc;

    /**
     * 出发日期
     */
    private String planDate;

    /**
     * 结束日期
     */
    private String endDate;

    /**
     * 起点城市
     */
    private String startCityName;

    /**
     * 联系人姓名
     */
    private String contactName;

    /**
     * 联系人手机号
     */
    private String contactMobile;

    /**
     * 联系人邮箱
     */
    private String contactEmail;

    /**
     * 成人数
     */
    private int adultNum;

    /**
     * 儿童数
     */
    private int childNum;

    /**
     * 合同列表
     */
    private List<SignOrderContracts>  contracts;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * Adult and child counts are separate ints with no range check; a party of 2 adults and 1
     * child is stored as 2 and 1, and no total is kept here.
     */
    public int getAdultNum() {
        return adultNum;
    }

    public int getChildNum() {
        return childNum;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContractId() {
        return contractId;
    }

    /**
     * Returns the stored list of contract groups itself, not a copy, so callers that modify it
     * change this object; null until set.
     */
    public List<SignOrderContracts> getContracts() {
        return contracts;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlanDate() {
        return planDate;
    }

    /**
     * Price is an int, unlike the float total in SignOrderInfo, and priceDesc is kept apart as
     * free text.
     */
    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setContracts(List<SignOrderContracts> contracts) {
        this.contracts = contracts;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }
}
