/*
 * Holds one ticket option as a mutable, serializable bean: route city codes, departure date,
 * price, timing and a list of flight legs. Each accessor only reads or writes its own field, so
 * nothing such as the price or the arrival time is worked out from the legs.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;
import java.util.List;

/**
 * 单票信息
 */

public class SingleTicket implements Serializable{
    /**
     * selected starts false until setSelected changes it.
     */
    private boolean selected;
    private int departureCityCode;
    private int destinationCityCode;
    private String departDate;
    private int resId;
    /**
     * isInternational is an int, so any value is accepted rather than only true or false.
     */
    private int isInternational;
    private int price;
    /**
     * The legs list is returned and stored by reference; serializing a ticket serializes each
     * SingleFlightTicketFlight in it.
     */
    private List<SingleFlightTicketFlight> flightTicketFlight;
    /**
     * arriveDay, arriveTime and startTime are stored separately from the matching values on each
     * leg; nothing keeps them in step.
     */
    private int arriveDay;
    private String arriveTime;
    private String startTime;
    /**
     * seqNum is a plain int that stays 0 when unset.
     */
    private int seqNum;

    public int getArriveDay() {
        return arriveDay;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getDepartDate() {
        return departDate;
    }

    public int getDepartureCityCode() {
        return departureCityCode;
    }

    public int getDestinationCityCode() {
        return destinationCityCode;
    }

    public List<SingleFlightTicketFlight> getFlightTicketFlight() {
        return flightTicketFlight;
    }

    public int getIsInternational() {
        return isInternational;
    }

    public int getPrice() {
        return price;
    }

    public int getResId() {
        return resId;
    }

    public boolean getSelected() {
        return selected;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setArriveDay(int arriveDay) {
        this.arriveDay = arriveDay;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setDepartureCityCode(int departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public void setDestinationCityCode(int destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public void setFlightTicketFlight(List<SingleFlightTicketFlight> flightTicketFlight) {
        this.flightTicketFlight = flightTicketFlight;
    }

    public void setIsInternational(int isInternational) {
        this.isInternational = isInternational;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
