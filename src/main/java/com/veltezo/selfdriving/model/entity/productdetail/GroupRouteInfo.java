/*
 * Top of a four-level route tree. Its routeDetails list holds GroupRouteTimeDoInfo entries, whose
 * routeContents hold GroupRouteTimeDoDetailInfo entries, whose detail lists hold
 * GroupRouteImageDetailInfo images. Every class in that chain implements Serializable, so the
 * whole tree can go through Java serialization only if each list is itself a serializable List
 * implementation. The remaining fields are plain strings with no parsing.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 每天时间线
 */
public class GroupRouteInfo implements Serializable{
    private String dayDesc;

    private String dayInfo;

    /**
     * The meal fields (breakfast, lunch and dinner) and accommodation are free strings, not flags,
     * so any text, empty or null, passes through unchanged.
     */
    private String dinner;

    private String shoppingInfo;

    /**
     * Stored as the caller's list reference, not a copy; it is null until setRouteDetails runs, so
     * readers must handle null as well as empty.
     */
    private List<GroupRouteTimeDoInfo> routeDetails;

    private String lunch;

    private String title;

    private String tips;

    private String accommodation;

    private String breakfast;

    public String getAccommodation() {
        return accommodation;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public String getDayDesc() {
        return dayDesc;
    }

    public String getDayInfo() {
        return dayInfo;
    }

    public String getDinner() {
        return dinner;
    }

    public String getLunch() {
        return lunch;
    }

    public List<GroupRouteTimeDoInfo> getRouteDetails() {
        return routeDetails;
    }

    public String getShoppingInfo() {
        return shoppingInfo;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setAccommodation(String accommodation) {
        this.accommodation = accommodation;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    public void setDayInfo(String dayInfo) {
        this.dayInfo = dayInfo;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public void setRouteDetails(List<GroupRouteTimeDoInfo> routeDetails) {
        this.routeDetails = routeDetails;
    }

    public void setShoppingInfo(String shoppingInfo) {
        this.shoppingInfo = shoppingInfo;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
