/*
 * Input for submitting an order's contract: the session id, order id, product type, contract id
 * and an email address, all stored as given.
 */
package com.veltezo.selfdriving.model.entity.order;

public class OrderContractSubmitInputInfo {
    private String sessionID;
    private int orderId;
    private int productType;
    /**
     * A String that matches the type of OrderContactData.contractId.
     */
    private String contractId;
    /**
     * Stored as given, with no format check in this class.
     */
    private String email;

    public String getContractId() {
        return contractId;
    }

    public String getEmail() {
        return email;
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

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setEmail(String email) {
        this.email = email;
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
