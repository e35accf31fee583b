/*
 * Booking reply holding the temporary order id and the remaining stock. The orderId and tmpOrderId
 * accessors share one field.
 */
package com.veltezo.selfdriving.model.entity.book;

/**
 * 订单结果
 */
public class BookResultInfo {
    /**
     * 临时订单id
     */
    private int orderId;
    /**
     * 剩余库存
     */
    private int stock;

    public int getOrderId() {
        return orderId;
    }

    public int getStock() {
        return stock;
    }

    public int getTmpOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Writes the same orderId field as setOrderId, so setTmpOrderId(5) makes getOrderId() return
     * 5.
     */
    public void setTmpOrderId(int orderId) {
        this.orderId = orderId;
    }
}
