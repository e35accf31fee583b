/*
 * Adds an int payType to OrderPayTypeQuery. An instance therefore carries the product type,
 * session ID, order id and pay price plus this one extra value, which reads 0 until set.
 */
package com.veltezo.selfdriving.model.entity.pay;

public class OrderPayQuery extends OrderPayTypeQuery {
    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
