/*
 * Describes one flight ticket plan: its id, a default marker, price differences overall and for
 * adults and children, and the flight legs it covers as a list of FlightInfo.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import java.io.Serializable;
import java.util.List;

public class FlightTicketInfo implements Serializable {
    private int ticketId; // 机票方案id
    /**
     * An int marker; nothing here ensures that only one plan in a list is the default.
     */
    private int isDefault; // 是否默认
    // 调价差额
    private int diffPrice;
    private int diffChildPrice; // 儿童调价差额
    private int diffAdultPrice; // 成人调价差额
    /**
     * Has package access rather than private, so classes in this package can read or replace it
     * without the accessors. The list is stored by reference and may be null.
     */
    List<FlightInfo> flightList;

    public int getDiffAdultPrice() {
        return diffAdultPrice;
    }

    public int getDiffChildPrice() {
        return diffChildPrice;
    }

    public int getDiffPrice() {
        return diffPrice;
    }

    public List<FlightInfo> getFlightList() {
        return flightList;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setDiffAdultPrice(int diffAdultPrice) {
        this.diffAdultPrice = diffAdultPrice;
    }

    public void setDiffChildPrice(int diffChildPrice) {
        this.diffChildPrice = diffChildPrice;
    }

    public void setDiffPrice(int diffPrice) {
        this.diffPrice = diffPrice;
    }

    public void setFlightList(List<FlightInfo> flightList) {
        this.flightList = flightList;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }
}
