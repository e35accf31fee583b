/*
 * Mutable holder for a payment's channel, trade number, description and status, filled through
 * setters and read through getters. No value is checked, so each field stays null, or 0 for
 * status, until it is set.
 */
package com.veltezo.selfdriving.component.pay;

public final class PayOrderInfo {

    private PayMethod channel;

    private String tradeNo;

    private String description;

    /**
     * The code here gives the int status no fixed meaning; it simply stores and returns what
     * setStatus was given.
     */
    private int status;

    public final PayMethod getChannel() {
        return channel;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setChannel(PayMethod channel) {
        this.channel = channel;
    }

    public final void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public final String getTradeNo() {
        return this.tradeNo;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getStatus() {
        return status;
    }
}
