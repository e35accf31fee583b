/*
 * Serializable bean for one flight leg: date, flight number, airline, aircraft type, seat type,
 * departure and destination cities and airports, departure and arrival times, and stop-over
 * details. FlightTicket and PackageTicket each hold a list of these. Every value is stored as
 * received; times and dates are Strings with no format imposed, and no field is computed from
 * another.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;

/**
 * 飞机票航班信息
 */
public class FlightTicketFlight implements Serializable {
    /**
     * 航班日期
     */
    private String flightDate;

    public String getAirlineName() {
        return airlineName;
    }

    public String getAirplaneTypeName() {
        return airplaneTypeName;
    }

    /**
     * The arrival day count is kept apart from arriveTime as an int, so display code has to
     * combine the two; it reads 0 when unset.
     */
    public int getArriveDay() {
        return arriveDay;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    /**
     * Returns day, an int set only through setDay; nothing here relates it to flightDate or
     * arriveDay.
     */
    public int getDay() {
        return day;
    }

    /**
     * Departure and arrival times are unparsed Strings, so any comparison between them must be
     * done by the caller after parsing.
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

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    /**
     * Returns an int count rather than a boolean, and bean mapping derives the property name
     * isStopOver from this getter.
     */
    public int getIsStopOver() {
        return isStopOver;
    }

    public String getSeatType() {
        return seatType;
    }

    /**
     * The stop-over city and time are plain Strings set independently of isStopOver, so they may
     * be null even when the count is above 0.
     */
    public String getStopOverCity() {
        return stopOverCity;
    }

    public String getStopOverTime() {
        return stopOverTime;
    }

    /**
     * 航空公司
     */
    private String airlineName;

    /**
     * 飞行器类型
     */
    private String  airplaneTypeName;

    /**
     * 到达如二天数
     */
    private int arriveDay;

    /**
     * 到达时间
     */
    private String arriveTime;

    /**
     * An int with no comment, read and written only through getDay and setDay; nothing here uses
     * it in a calculation.
     */
    private int day;

    /**
     * 出发时间
     */
    private String departTime;

    /**
     * 出发机场
     */
    private String departureAirportName;

    /**
     * 出发城市
     */
    private String departureCityName;

    /**
     * 目的地机场
     */
    private String destinationAirportName;

    /**
     * 目的地城市
     */
    private String destinationCityName;

    /**
     * 航班号
     */
    private String flightNo;

    /**
     * 经停数
     */
    private int isStopOver;

    /**
     * 机票类型
     */
    private String seatType;

    /**
     * 经停城市
     */
    private String stopOverCity;

    /**
     * 经停时长
     */
    private String stopOverTime;

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setAirplaneTypeName(String airplaneTypeName) {
        this.airplaneTypeName = airplaneTypeName;
    }

    public void setArriveDay(int arriveDay) {
        this.arriveDay = arriveDay;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setDay(int day) {
        this.day = day;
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

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setIsStopOver(int isStopOver) {
        this.isStopOver = isStopOver;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public void setStopOverCity(String stopOverCity) {
        this.stopOverCity = stopOverCity;
    }

    public void setStopOverTime(String stopOverTime) {
        this.stopOverTime = stopOverTime;
    }
}
