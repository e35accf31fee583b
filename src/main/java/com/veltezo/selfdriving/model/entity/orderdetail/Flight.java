/*
 * Describes one flight leg as ten text fields covering accommodation type, date, carrier, flight
 * number, and departure and arrival time, place and terminal. Every value, dates and times
 * included, is kept as a String, so no parsing, ordering or time-zone handling happens here.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

public class Flight {
    /**
     * Free text with no fixed set of values, stored on the flight record alongside the leg
     * details.
     */
    private String accommodationType;
    /**
     * Held separately from startTime and endTime, so combining date and time into one moment is
     * left to whoever reads them.
     */
    private String flightDate;
    private String airlineCompany;
    private String flightNumber;
    /**
     * startTime and endTime are independent strings, and nothing checks that arrival comes after
     * departure.
     */
    private String startTime;
    private String startPos;
    private String startTerminal;
    private String endTerminal;
    private String endTime;
    private String endPos;

    public String getAccommodationType() {
        return accommodationType;
    }

    public String getAirlineCompany() {
        return airlineCompany;
    }

    public String getEndPos() {
        return endPos;
    }

    public String getEndTerminal() {
        return endTerminal;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getStartPos() {
        return startPos;
    }

    public String getStartTerminal() {
        return startTerminal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAccommodationType(String accommodationType) {
        this.accommodationType = accommodationType;
    }

    public void setAirlineCompany(String airlineCompany) {
        this.airlineCompany = airlineCompany;
    }

    public void setEndPos(String endPos) {
        this.endPos = endPos;
    }

    public void setEndTerminal(String endTerminal) {
        this.endTerminal = endTerminal;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public void setStartTerminal(String startTerminal) {
        this.startTerminal = startTerminal;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
