/*
 * Describes one day of a route: a day label, a title, a route summary, food and lodging text, and
 * a list of DayRouteSegmentInfo segments that each carry their own title, text and images.
 * Instances sit in the per-day list of RouteDetailData, forming a three-level tree of route, day
 * and segment.
 */
package com.veltezo.selfdriving.model.entity.route;

import java.util.List;

/**
 * 线路详情，每天数据
 */
public class DayRouteInfo {

    // 天的编号描述（第一天）
    private String dayNumDesc;

    // 天的标题
    private String dayTitle;

    // 天的线路描述
    private String dayRouteDesc;

    // 天的具体信息
    private List<DayRouteSegmentInfo> dayDetails;

    // 美食描述
    private String foodDesc;
    // 住宿描述
    private String accommodation;

    public String getAccommodation() {
        return accommodation;
    }

    /**
     * Returns the stored segment list itself. It is null until setDayDetails runs, so iterating it
     * while unset throws NullPointerException.
     */
    public List<DayRouteSegmentInfo> getDayDetails() {
        return dayDetails;
    }

    public String getDayNumDesc() {
        return dayNumDesc;
    }

    public String getDayRouteDesc() {
        return dayRouteDesc;
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public String getFoodDesc() {
        return foodDesc;
    }

    public void setAccommodation(String accommodation) {
        this.accommodation = accommodation;
    }

    public void setDayDetails(List<DayRouteSegmentInfo> dayDetails) {
        this.dayDetails = dayDetails;
    }

    public void setDayNumDesc(String dayNumDesc) {
        this.dayNumDesc = dayNumDesc;
    }

    public void setDayRouteDesc(String dayRouteDesc) {
        this.dayRouteDesc = dayRouteDesc;
    }

    public void setDayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    public void setFoodDesc(String foodDesc) {
        this.foodDesc = foodDesc;
    }
}
