/*
 * Carries the screen name and order id for a payment analytics event, unchecked and with an
 * orderId of 0 until set.
 */
package com.veltezo.selfdriving.model.entity.analytic;

public class PaymentAnalyticInfo {

    private String screenName;
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
