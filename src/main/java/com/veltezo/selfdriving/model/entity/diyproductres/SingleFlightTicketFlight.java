/*
 * Describes one flight leg as a mutable, serializable bean holding airline, airport, city, date,
 * time, seat and stop details. Dates and times are kept as strings and are neither parsed nor
 * checked. Each getter and setter only reads or writes its own field, so no field is derived from
 * another.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;

/**
 * 航班信息
 */

public class SingleFlightTicketFlight implements Serializable{
    private String airlineName;
    private String airplaneTypeName;
    /**
     * arrivalDate is a string while arriveDay is an int; nothing here keeps the two consistent or
     * converts one into the other.
     */
    private String arrivalDate;
    private int arriveDay;
    private String arriveTime;
    private String departTime;
    private String departureAirportName;
    private String departureCityName;
    private String departureDate;
    private String destinationAirportName;
    private String destinationCityName;
    private String flightNo;
    /**
     * isStopOver is an int, not a boolean, so any int value is accepted; isTransit beside it is a
     * boolean, and the two are set independently.
     */
    private int isStopOver;
    private boolean isTransit;
    private String seatType;
    private String stopInformation;
    /**
     * stopNum, stopOverCity, stopOverTime and stopInformation are independent; a stopNum of 0 does
     * not clear the stop strings, and a non-zero stopNum does not require them.
     */
    private int stopNum;
    private String stopOverCity;
    private String stopOverTime;

    public String getAirlineName() {
        return airlineName;
    }

    public String getAirplaneTypeName() {
        return airplaneTypeName;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public int getArriveDay() {
        return arriveDay;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    /**
     * Returns the stored departure time string unchanged; its format is whatever the caller
     * supplied.
     */
    public String getDepartTime() {
        return departTime;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public String getFlightNo() {
        return flightNo;
    }

    /**
     * Returns the raw int with no mapping to true or false; callers compare it themselves.
     */
    public int getIsStopOver() {
        return isStopOver;
    }

    public boolean getIsTransit() {
        return isTransit;
    }

    public String getSeatType() {
        return seatType;
    }

    public String getStopInformation() {
        return stopInformation;
    }

    /**
     * Returns whatever int was last set, including a negative one, since setStopNum does not check
     * the range.
     */
    public int getStopNum() {
        return stopNum;
    }

    public String getStopOverCity() {
        return stopOverCity;
    }

    public String getStopOverTime() {
        return stopOverTime;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setAirplaneTypeName(String airplaneTypeName) {
        this.airplaneTypeName = airplaneTypeName;
    }

    /**
     * Stores the string as given; an empty or null date is accepted.
     */
    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArriveDay(int arriveDay) {
        this.arriveDay = arriveDay;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setIsStopOver(int isStopOver) {
        this.isStopOver = isStopOver;
    }

    /**
     * Setting isTransit leaves isStopOver and stopNum unchanged.
     */
    public void setIsTransit(boolean isTransit) {
        this.isTransit = isTransit;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public void setStopInformation(String stopInformation) {
        this.stopInformation = stopInformation;
    }

    public void setStopNum(int stopNum) {
        this.stopNum = stopNum;
    }

    public void setStopOverCity(String stopOverCity) {
        this.stopOverCity = stopOverCity;
    }

    public void setStopOverTime(String stopOverTime) {
        this.stopOverTime = stopOverTime;
    }
}
