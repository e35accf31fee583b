/*
 * Describes one requested leg by departure and destination city codes, a departure date string and
 * a resource id. It is Serializable and is held in DiyFlightTicketRequest's transport list.
 */
package com.veltezo.selfdriving.model.entity.diyinternationalflightticket;

import java.io.Serializable;

/**
 * Flight ticket transports
 */
public class Transport implements Serializable {
    private int departureCityCode;

    private int destinationCityCode;

    /**
     * Named departDate here but departureDate in DiyFlightTicketDate and FlightItem; its format is
     * whatever string was set.
     */
    private String departDate;

    private int resId;

    /**
     * Getters and setters
     */
    public String getDepartDate() {
        return departDate;
    }

    public int getDepartureCityCode() {
        return departureCityCode;
    }

    public int getDestinationCityCode() {
        return destinationCityCode;
    }

    public int getResId() {
        return resId;
    }

    public void setDepartDate(String departdate) {
        this.departDate = departdate;
    }

    public void setDepartureCityCode(int departurecitycode) {
        this.departureCityCode = departurecitycode;
    }

    public void setDestinationCityCode(int destinationcitycode) {
        this.destinationCityCode = destinationcitycode;
    }

    public void setResId(int resid) {
        this.resId = resid;
    }

}
