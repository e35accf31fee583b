/*
 * Middle of the route tree: one description string plus a list of GroupRouteImageDetailInfo
 * pictures, and it is the element type of GroupRouteTimeDoInfo.routeContents. The list is null
 * until setDetail runs.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;
import java.util.List;

public class GroupRouteTimeDoDetailInfo implements Serializable {
    private String description;

    private List<GroupRouteImageDetailInfo> detail;

    public String getDescription() {
        return description;
    }

    public List<GroupRouteImageDetailInfo> getDetail() {
        return detail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(List<GroupRouteImageDetailInfo> detail) {
        this.detail = detail;
    }
}
