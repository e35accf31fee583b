/*
 * One item under a GroupRouteInfo day, holding a type string, a title and a list of
 * GroupRouteTimeDoDetailInfo contents. It is Serializable like the rest of the route tree, and
 * each field is null until set.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;
import java.util.List;

public class GroupRouteTimeDoInfo implements Serializable {
    /**
     * A String rather than an enum, so any value is accepted; nothing here restricts or checks it.
     */
    private String routeType;

    private String routeTitle;

    private List<GroupRouteTimeDoDetailInfo> routeContents;

    public List<GroupRouteTimeDoDetailInfo> getRouteContents() {
        return routeContents;
    }

    public String getRouteTitle() {
        return routeTitle;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteContents(List<GroupRouteTimeDoDetailInfo> routeContents) {
        this.routeContents = routeContents;
    }

    public void setRouteTitle(String routeTitle) {
        this.routeTitle = routeTitle;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }
}
