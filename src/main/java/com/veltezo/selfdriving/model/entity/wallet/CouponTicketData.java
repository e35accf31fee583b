/*
 * Holds the same four voucher properties that CanFetchTicket carries beside its result flag;
 * unknown JSON properties are ignored, so extra server fields do not fail parsing.
 */
package com.veltezo.selfdriving.model.entity.wallet;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The voucher issued by the fetch-voucher service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponTicketData {

    private String ticketId;
    private String serialNo;
    private String validity;
    /**
     * An int, so an absent price reads as 0.
     */
    private int price;

    public String getTicketId() {
        return ticketId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getValidity() {
        return validity;
    }

    public int getPrice() {
        return price;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
