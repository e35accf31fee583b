/*
 * Holds a pair of route strings: a description and the route information for a day. Both stay null
 * until their setters are called, and the class has no logic beyond getters and setters.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

/**
 * 路线介绍对象
 */
public class RouteInfo {
    /**
     * 路线介绍描述
     */
    private String dayDesc;

    /**
     * 路线介绍
     */
    private String dayRouteInfo;

    public String getDayDesc() {
        return dayDesc;
    }

    public String getDayRouteInfo() {
        return dayRouteInfo;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    public void setDayRouteInfo(String dayRouteInfo) {
        this.dayRouteInfo = dayRouteInfo;
    }
}
