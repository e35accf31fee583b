/*
 * Holds the result of an order commit: the booking id as a string, numeric order, product and
 * group-cost values, a pay description, and pay and intent codes. Every field is a plain value
 * with a getter and setter and no logic. Any int field the producer never set reads 0, and any
 * such string reads null.
 */
package com.veltezo.selfdriving.model.entity.nearby;

public class CommitOrderResponse {

    /**
     * The booking id is a String here, as in CommitOrderInputInfo, while orderId and productId are
     * ints.
     */
    private String bookId;

    private int groupCost;

    private int orderId;

    private int payFlag;

    private int productId;

    private String productName;

    private int productType;

    private String payDesc;

    private int intentCode;

    public String getBookId() {
        return bookId;
    }

    public int getGroupCost() {
        return groupCost;
    }

    public int getIntentCode() {
        return intentCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setGroupCost(int groupCost) {
        this.groupCost = groupCost;
    }

    public void setIntentCode(int intentCode) {
        this.intentCode = intentCode;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

}
