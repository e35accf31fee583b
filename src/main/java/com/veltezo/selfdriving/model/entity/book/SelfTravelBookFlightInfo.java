/*
 * One flight leg: departure and arrival cities and airports, airline, times, flight number, date,
 * aircraft type, stopover details, cabin and day offsets. Every accessor reads or writes a single
 * field with no conversion. Times and dates therefore stay strings in whatever format was
 * supplied, and the int codes pass through unchecked.
 */
package com.veltezo.selfdriving.model.entity.book;

public class SelfTravelBookFlightInfo {
    private String departureCityName;
    private String destinationCityName;
    private String departureAirportName;
    private String destinationAirportName;
    private String airlineName;
    /**
     * departTime and arriveTime are strings. The arrival's day offset is held separately in
     * arriveDay, so a 23:30 departure landing at 01:10 would carry arriveDay 1.
     */
    private String departTime;
    private String arriveTime;
    /**
     * The flight number is stored as supplied, with no format check.
     */
    private String flightNo;
    /**
     * slfGroup[].journey[].arriveDay 到达日期标识(非国内单程，往返程)(0:当天，1:到达日期比出发日期晚一天， 2:晚两天，3:晚三天）
     */
    private int arriveDay;
    /**
     * slfGroup[].flightInfo[].day 飞行时间显示天
     */
    private int day;


    /**
     * 停靠机场城市
     */
    private String stopOverCity;

    /**
     * 机型名称
     */
    private String airplaneTypeName;
    /**
     * 等待时间
     */
    private String stopOverTime;
    /**
     * --是否中转（0-不是，享受自费保险，1-是，不享受自费保险）
     */
    private int isStopOver;
    /**
     * --0经济舱,1公务舱,2头等舱
     */
    private String seatType;
    /**
     * --航班日期
     */
    private String flightDate;

    public String getAirlineName() {
        return airlineName;
    }

    public String getAirplaneTypeName() {
        return airplaneTypeName;
    }

    /**
     * Reads 0 until set, which is the same-day case in the field note.
     */
    public int getArriveDay() {
        return arriveDay;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    /**
     * day and arriveDay are separate ints, and nothing here derives one from the other.
     */
    public int getDay() {
        return day;
    }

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

    /**
     * The flight date string is returned as stored, without parsing.
     */
    public String getFlightDate() {
        return flightDate;
    }


    public String getFlightNo() {
        return flightNo;
    }

    /**
     * Values other than 0 and 1 pass through unchanged. The default of 0 reads as a direct flight.
     */
    public int getIsStopOver() {
        return isStopOver;
    }

    /**
     * seatType holds the cabin code as a String such as "0", not an int, so compare it with string
     * equality.
     */
    public String getSeatType() {
        return seatType;
    }

    /**
     * The stopover city and wait time are set independently of isStopOver, and nothing here ties
     * them together.
     */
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
