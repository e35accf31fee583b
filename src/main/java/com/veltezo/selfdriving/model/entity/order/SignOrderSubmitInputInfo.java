/*
 * Carries the inputs for submitting a signed order: email, order id, product type, session id and
 * contract id. Order id and contract id are Strings, so they are passed on as text without
 * parsing.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 签署订单接口输入信息
 */
public class SignOrderSubmitInputInfo {

    /**
     * 邮箱
     */
    private String email;

    /**
     * 订单id
     */
    private String orderId;

    /**
     * 产品类型
     */
    private int productType;

    /**
     * 会话ID
     */
    private String sessionID;

    /**
     * 合同id
     */
    private String contractId;

    public String getContractId() {
        return contractId;
    }

    /**
     * Returns the email exactly as set; no format check happens here, and it is null until set.
     */
    public String getEmail() {
        return email;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
