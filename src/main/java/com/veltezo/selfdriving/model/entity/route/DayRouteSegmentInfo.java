/*
 * Describes one segment within a day of a route: a title, a text body and a list of RouteImageInfo
 * pictures.
 */
package com.veltezo.selfdriving.model.entity.route;

import java.util.List;

/**
 * 线路详情：每天下边的内容
 */
public class DayRouteSegmentInfo {

    // 内容描述的标题
    private String contentTitle;

    // 图片列表
    private List<RouteImageInfo> imageDetails;

    // 当天具体的内容描述
    private String contentDesc;

    public String getContentDesc() {
        return contentDesc;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * The image list is returned as stored and is null until set; changes made through it alter
     * this segment.
     */
    public List<RouteImageInfo> getImageDetails() {
        return imageDetails;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setImageDetails(List<RouteImageInfo> imageDetails) {
        this.imageDetails = imageDetails;
    }
}
