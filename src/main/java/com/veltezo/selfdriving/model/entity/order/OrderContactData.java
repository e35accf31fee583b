/*
 * Contact-notification details of a one-stop order: the order id, the product name of the
 * pre-created order, the amount to pay with its display text, the travel time, and the contract
 * URL and id. Each field has a plain accessor.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 一站式订单联系人通知相关信息
 */
public class OrderContactData {
    private int orderId;//订单id
    private String productName;//预创建订单产品名称
    /**
     * price holds the number and priceDesc holds the text shown for it. They are set separately,
     * so nothing here keeps them in agreement.
     */
    private int price;//订单支付金额
    private String priceDesc;//订单支付金额显示文案
    private String planDate;//出行时间
    /**
     * Kept apart from contractId, which is a String here just as it is in
     * OrderContractSubmitInputInfo.
     */
    private String contractUrl;//合同Url
    private String contractId;

    public String getContractId() {
        return contractId;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setOrderId(int orderId) {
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
}
