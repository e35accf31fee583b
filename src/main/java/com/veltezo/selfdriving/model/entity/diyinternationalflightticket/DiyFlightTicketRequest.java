/*
 * Carries a product id, adult and child counts and a list of Transport legs. Unlike the flight
 * classes it does not implement Serializable. The counts default to 0 and are not range-checked.
 */
package com.veltezo.selfdriving.model.entity.diyinternationalflightticket;

import java.util.List;

/**
 * Flight ticket Request
 */
public class DiyFlightTicketRequest {

    private int productId;

    /**
     * Adult count
     */
    private int adultCount;

    /**
     * Child count
     */
    private int childCount;

    /**
     * Each Transport holds city codes, a departure date string and a resource id; the list is kept
     * by reference.
     */
    private List<Transport> transport;

    /**
     * Getters and setters
     */
    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getProductId() {
        return productId;
    }

    public List<Transport> getTransport() {
        return transport;
    }

    public void setAdultCount(int adultcount) {
        this.adultCount = adultcount;
    }

    public void setChildCount(int childcount) {
        this.childCount = childcount;
    }

    public void setProductId(int productid) {
        this.productId = productid;
    }

    public void setTransport(List<Transport> transport) {
        this.transport = transport;
    }

}
