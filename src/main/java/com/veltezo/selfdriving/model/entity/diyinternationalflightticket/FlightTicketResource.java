/*
 * Pairs a resource id with an integer price; both default to 0 and are not validated. Flight keeps
 * a list of these.
 */
package com.veltezo.selfdriving.model.entity.diyinternationalflightticket;

import java.io.Serializable;

/**
 * Flight ticket resource
 */
public class FlightTicketResource implements Serializable {
    private int resId;

    private int price;

    /**
     * Getters and setters
     */
    public int getPrice() {
        return price;
    }

    public int getResId() {
        return resId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResId(int resid) {
        this.resId = resid;
    }
}
