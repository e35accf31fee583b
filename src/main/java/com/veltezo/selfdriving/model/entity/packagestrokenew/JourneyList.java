/*
 * Mutable bean for one entry under PackageStrokeNewData, holding a title, a day and a summary
 * string, plus a list of TimeInfo entries. Each TimeInfo in that list carries its own PoiInfo
 * list.
 */
package com.veltezo.selfdriving.model.entity.packagestrokenew;

import java.util.List;

public class JourneyList {
    private String title;
    private String day;
    private String summary;
    private List<TimeInfo> timeInfo;

    public String getDay() {
        return day;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; it
     * is null until setTimeInfo runs.
     */
    public List<TimeInfo> getTimeInfo() {
        return timeInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeInfo(List<TimeInfo> timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
