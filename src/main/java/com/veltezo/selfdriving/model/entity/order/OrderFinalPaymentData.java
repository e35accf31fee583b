/*
 * Final-payment details for an attraction booking: the product name and the remaining amount due
 * as an int, with plain accessors.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 景点预约获取尾款信息数据
 */
public class OrderFinalPaymentData {
    private String productName;//产品名称
    private int restPayment;//尾款支付金额

    public String getProductName() {
        return productName;
    }

    public int getRestPayment() {
        return restPayment;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRestPayment(int restPayment) {
        this.restPayment = restPayment;
    }
}
