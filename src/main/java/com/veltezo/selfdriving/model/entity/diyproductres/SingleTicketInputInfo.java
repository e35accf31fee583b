/*
 * Gathers the parameters of a flight ticket query: product and resource ids, departure and
 * destination city codes and names, dates and times, an international flag, paging, and adult and
 * child counts. It is a mutable, serializable bean; every member only reads or writes one field,
 * and no value is validated or derived.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.io.Serializable;

/**
 * 机票入参信息
 */

public class SingleTicketInputInfo implements Serializable{

    /** 产品id */
    private int productId;

    /** 出发城市code */
    private int departureCityCode;

    /** 出发城市名称 */
    private String departureCityName;

    /** 目的城市code */
    private int destinationCityCode;

    /** 目的城市名称 */
    private String destinationCityName;

    /** 出发日期 */
    private String departDate;

    /** 资源id */
    private int resId;

    /** 是否国际 */
    private int isInternational;

    /** 到达天数 */
    private int arriveDay;

    /** 到达时间 */
    private String arriveTime;

    /** 出发时间 */
    private String startTime;

    /** 分页的页码 */
    private int page = 0;

    /** 每页限制多少条记录 */
    private int limit;

    /** 成人数 */
    private int adultCount;

    /** 儿童数 */
    private int childCount;

    /**
     * adultCount and childCount are independent ints with no lower bound or total enforced.
     */
    public int getAdultCount() {
        return adultCount;
    }

    public int getArriveDay() {
        return arriveDay;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public int getChildCount() {
        return childCount;
    }

    /**
     * departDate, arriveTime and startTime are strings taken as given, with no format check or
     * parsing.
     */
    public String getDepartDate() {
        return departDate;
    }

    /**
     * The city code and the city name are separate fields; setting one does not update the other.
     */
    public int getDepartureCityCode() {
        return departureCityCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public int getDestinationCityCode() {
        return destinationCityCode;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    /**
     * Returns the raw int; values are not limited to 0 and 1.
     */
    public int getIsInternational() {
        return isInternational;
    }

    /**
     * limit has no initializer, so it is 0 until setLimit is called; nothing here rejects 0 or
     * negative values.
     */
    public int getLimit() {
        return limit;
    }

    /**
     * page starts at 0, matching the int default, so an unset page cannot be told from an explicit
     * 0.
     */
    public int getPage() {
        return page;
    }

    public int getProductId() {
        return productId;
    }

    public int getResId() {
        return resId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setArriveDay(int arriveDay) {
        this.arriveDay = arriveDay;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    /**
     * Stores the count as given, including a negative number.
     */
    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setDepartureCityCode(int departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public void setDestinationCityCode(int destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public void setIsInternational(int isInternational) {
        this.isInternational = isInternational;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
