/*
 * Groups the flights available for one departure date between two city codes, tagged with a
 * journeyRph int. It implements Serializable; for Java serialization to succeed, the flights list
 * object must also be serializable, and its Flight elements are.
 */
package com.veltezo.selfdriving.model.entity.diyinternationalflightticket;

import java.io.Serializable;
import java.util.List;

/**
 * Flight ticket date
 */
public class DiyFlightTicketDate implements Serializable {
    private String departureDate;

    /**
     * Stored and returned by reference, so a selection flag set on a Flight elsewhere is visible
     * through this object.
     */
    private List<Flight> flights;

    private int departureCityCode;

    private int destinationCityCode;

    private int journeyRph;

    /**
     * Getters and setters
     */
    public int getDepartureCityCode() {
        return departureCityCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public int getDestinationCityCode() {
        return destinationCityCode;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public int getJourneyRph() {
        return journeyRph;
    }

    public void setDepartureCityCode(int departurecitycode) {
        this.departureCityCode = departurecitycode;
    }

    public void setDepartureDate(String departuredate) {
        this.departureDate = departuredate;
    }

    public void setDestinationCityCode(int destinationcitycode) {
        this.destinationCityCode = destinationcitycode;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public void setJourneyRph(int journeyrph) {
        this.journeyRph = journeyrph;
    }

}
