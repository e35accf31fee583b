package com.veltezo.selfdriving.model.entity.wallet;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the can-fetch-voucher service, also cached as JSON in the preferences. A true result
 * means a voucher may be fetched; a false one comes with the voucher already held.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CanFetchTicket {

    private boolean result;
    private String ticketId;
    private String serialNo;
    private String validity;
    private int price;

    public boolean getResult() {
        return result;
    }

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

    public void setResult(boolean result) {
        this.result = result;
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
