/*
 * Input for requesting the cancellation or refund of a gift card order: the order id, the product
 * type, the kind of action requested and the session id.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 礼品卡订单申请取消，退款输入数据
 */
public class GiftCardOrderActionInputInfo {
    private int orderId;// 订单ID
    private int productType;// 产品类型
    /**
     * The action kind is a raw int that defaults to 0; no allowed values are defined in this
     * class.
     */
    private int actionType;// 请求类别
    private String sessionID;// session id

    public int getActionType() {
        return actionType;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
