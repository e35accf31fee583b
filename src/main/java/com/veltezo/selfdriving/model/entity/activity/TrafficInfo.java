/*
 * Describes one activity entry with a name, a target URL and two icon strings, one of them named
 * for the logged-out state. Each is stored and returned unchanged.
 */
package com.veltezo.selfdriving.model.entity.activity;

public class TrafficInfo {

    private String activityIcon;
    private String activityName;
    /**
     * Stored separately from activityIcon; nothing in this class picks between the two.
     */
    private String activityUnloginIcon;
    private String activityUrl;

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityUnloginIcon() {
        return activityUnloginIcon;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityUnloginIcon(String activityUnloginIcon) {
        this.activityUnloginIcon = activityUnloginIcon;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
