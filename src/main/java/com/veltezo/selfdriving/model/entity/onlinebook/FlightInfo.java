/*
 * Describes one flight leg: date, cabin, departure and arrival times, airports and cities,
 * carrier, aircraft type, flight number and stopover details. All times and dates are plain
 * strings, so nothing here parses, orders or compares them. It needs to be serializable for
 * FlightTicketInfo, which holds a list of these, to be serialized.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import java.io.Serializable;

public class FlightInfo implements Serializable {
    private String date;            // 日期
    private String cabinName;       // 舱位
    /**
     * Times are stored exactly as given; this class attaches no time zone or format to them.
     */
    private String beginTime;       // 起飞时间
    private String endTime;         // 降落时间
    private String beginAirportName;// 起飞机场
    private String endAirportName;  // 降落机场
    private String pAgencyName;     // 航空公司
    private String planeType;       // 机型
    /**
     * Held as a string, so flight codes that mix letters and digits are kept as they arrive.
     */
    private String flightCode;      // 航班号
    private String beginCityName;   // 起飞城市
    private String endCityName;     // 到达城市
    /**
     * An int stop marker. stopCity and stopTime are independent strings, so the class does not
     * require them to be filled when a stop is flagged, or empty when it is not.
     */
    private int stopFlag;           // 是否经停
    private String stopCity;        // 经停城市
    private String stopTime;        // 经停时长

    public String getBeginAirportName() {
        return beginAirportName;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getDate() {
        return date;
    }

    public String getEndAirportName() {
        return endAirportName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFlightCode() {
        return flightCode;
    }

    public String getPlaneType() {
        return planeType;
    }

    public String getStopCity() {
        return stopCity;
    }

    public int getStopFlag() {
        return stopFlag;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getpAgencyName() {
        return pAgencyName;
    }

    public void setBeginAirportName(String beginAirportName) {
        this.beginAirportName = beginAirportName;
    }

    public void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndAirportName(String endAirportName) {
        this.endAirportName = endAirportName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlightCode(String flightCode) {
        this.flightCode = flightCode;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public void setStopCity(String stopCity) {
        this.stopCity = stopCity;
    }

    public void setStopFlag(int stopFlag) {
        this.stopFlag = stopFlag;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setpAgencyName(String pAgencyName) {
        this.pAgencyName = pAgencyName;
    }


}
