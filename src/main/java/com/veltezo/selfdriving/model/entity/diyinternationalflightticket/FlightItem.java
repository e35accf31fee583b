/*
 * Describes one flight segment: cities, airports, date, departure and arrival times, stopover
 * details, seat type, airline, flight number and airplane type. Every value is a plain field with
 * a getter and setter and no parsing, so dates and times keep whatever string format they were
 * given.
 */
package com.veltezo.selfdriving.model.entity.diyinternationalflightticket;

import java.io.Serializable;

/**
 * Flight item data
 */
public class FlightItem implements Serializable {
    private String departureCityName;

    private String destinationCityName;

    private String departureDate;

    /**
     * Text only; nothing here compares it with arriveTime or checks their order.
     */
    private String departTime;

    /**
     * Stored as text; no check ties it to isStopOver or stopOverCity.
     */
    private String stopOverTime;

    /**
     * A boolean flag kept apart from the int isStopOver. Neither is derived from the other, so
     * callers must set both consistently.
     */
    private boolean isTransit;

    private String stopOverCity;

    private String arriveTime;

    /**
     * An int kept separate from arriveTime; nothing here combines the two.
     */
    private int arriveDay;

    private String departureAirPortName;

    private String destinationAirPortName;

    private String seatType;

    private String airlineName;

    private String flightNo;

    /**
     * An int rather than a boolean, so any value can be stored and the meaning of each value is
     * left to callers.
     */
    private int isStopOver;

    private String airplaneTypeName;

    public String getAirlineName() {
        return airlineName;
    }

    public String getAirplaneTypeName() {
        return airplaneTypeName;
    }

    public int getArriveDay() {
        return arriveDay;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getDepartureAirPortName() {
        return departureAirPortName;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDestinationAirPortName() {
        return destinationAirPortName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public int getIsStopOver() {
        return isStopOver;
    }

    public String getSeatType() {
        return seatType;
    }

    public String getStopOverCity() {
        return stopOverCity;
    }

    public String getStopOverTime() {
        return stopOverTime;
    }

    /**
     * The getter uses the is prefix, so it reads as property transit under JavaBeans rules, while
     * the setter setIsTransit reads as property isTransit; the pair therefore has different
     * property names.
     */
    public boolean isTransit() {
        return isTransit;
    }

    public void setAirlineName(String airlinename) {
        this.airlineName = airlinename;
    }

    public void setAirplaneTypeName(String airplanetypename) {
        this.airplaneTypeName = airplanetypename;
    }

    public void setArriveDay(int arriveday) {
        this.arriveDay = arriveday;
    }

    public void setArriveTime(String arrivetime) {
        this.arriveTime = arrivetime;
    }

    public void setDepartTime(String departtime) {
        this.departTime = departtime;
    }

    public void setDepartureAirPortName(String departureairportname) {
        this.departureAirPortName = departureairportname;
    }

    public void setDepartureCityName(String departurecityname) {
        this.departureCityName = departurecityname;
    }

    public void setDepartureDate(String departuredate) {
        this.departureDate = departuredate;
    }

    public void setDestinationAirPortName(String destinationairportname) {
        this.destinationAirPortName = destinationairportname;
    }

    public void setDestinationCityName(String destinationcityname) {
        this.destinationCityName = destinationcityname;
    }

    public void setFlightNo(String flightno) {
        this.flightNo = flightno;
    }

    /**
     * Stores any int unchanged, with no range check.
     */
    public void setIsStopOver(int isstopover) {
        this.isStopOver = isstopover;
    }

    public void setIsTransit(boolean isTransit) {
        this.isTransit = isTransit;
    }

    public void setSeatType(String seattype) {
        this.seatType = seattype;
    }

    public void setStopOverCity(String stopovercity) {
        this.stopOverCity = stopovercity;
    }

    public void setStopOverTime(String stopovertime) {
        this.stopOverTime = stopovertime;
    }
}
