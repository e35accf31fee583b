/*
 * Adds a product name and an order id to the shared review fields inherited from BasicRemark.
 */
package com.veltezo.selfdriving.model.entity.remark;

/**
 * 我的评论
 */
public class MyRemark extends BasicRemark {

    //产品名称
    private String productName;

    //订单id
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
