/*
 * Wraps a list of TrafficInfo entries. The getter returns the stored list itself, which is null
 * until setActivityList is called.
 */
package com.veltezo.selfdriving.model.entity.activity;

import java.util.List;

public class TeleTrafficData {

    private List<TrafficInfo> activityList;

    public List<TrafficInfo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<TrafficInfo> activityList) {
        this.activityList = activityList;
    }
}
