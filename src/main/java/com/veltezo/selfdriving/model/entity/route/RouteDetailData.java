/*
 * Root of a route detail: a title, a description, an introduction text and the per-day list of
 * DayRouteInfo, each of which holds its segments and their images. Every level is a plain bean
 * whose setters store the given references, so editing a list after setting it changes the tree.
 */
package com.veltezo.selfdriving.model.entity.route;

import java.util.List;

/**
 * 线路详情
 * 和服务器交互的数据实体对应
 */
public class RouteDetailData {

    // 产品详细描述的标题
    private String routeTitle;

    // 线路描述
    private String routeDesc;
    // 线路介绍
    private String routeInfo;

    // 每天的线路信息
    private List<DayRouteInfo> routeDetails;

    public String getRouteDesc() {
        return routeDesc;
    }

    public List<DayRouteInfo> getRouteDetails() {
        return routeDetails;
    }

    public String getRouteInfo() {
        return routeInfo;
    }

    public String getRouteTitle() {
        return routeTitle;
    }

    public void setRouteDesc(String routeDesc) {
        this.routeDesc = routeDesc;
    }

    public void setRouteDetails(List<DayRouteInfo> routeDetails) {
        this.routeDetails = routeDetails;
    }

    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }

    public void setRouteTitle(String routeTitle) {
        this.routeTitle = routeTitle;
    }
}
