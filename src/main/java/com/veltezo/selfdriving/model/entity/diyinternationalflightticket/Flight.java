/*
 * Bundles the resources and flight items of one flight offer with a selected flag and a selected
 * price. The fields are independent: selectedPrice is whatever was last set and is not computed
 * from the prices in resInfos.
 */
package com.veltezo.selfdriving.model.entity.diyinternationalflightticket;

import java.io.Serializable;
import java.util.List;

/**
 * Flight offer data
 */
public class Flight implements Serializable {
    /**
     * Resource data
     */
    private List<FlightTicketResource> resInfos;

    /**
     * Flight items
     */
    private List<FlightItem> flightItems;

    /**
     * The flag if particular flight is selected
     */
    private boolean selected;

    /**
     * Defaults to 0 and is an int with no currency or unit stored alongside it.
     */
    private int selectedPrice;

    /**
     * Getters and setters
     */
    public List<FlightItem> getFlightItems() {
        return flightItems;
    }

    public List<FlightTicketResource> getResInfos() {
        return resInfos;
    }

    public int getSelectedPrice() {
        return selectedPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFlightItems(List<FlightItem> flightitems) {
        this.flightItems = flightitems;
    }

    public void setResInfos(List<FlightTicketResource> resInfos) {
        this.resInfos = resInfos;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedPrice(int selectedprice) {
        this.selectedPrice = selectedprice;
    }

}
