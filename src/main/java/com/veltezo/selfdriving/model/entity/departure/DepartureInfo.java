/*
 * Describes one departure as three strings: start position, return position and start time. None
 * is parsed, so the time keeps whatever format it was set with.
 */
package com.veltezo.selfdriving.model.entity.departure;

/**
 * Departure location data
 */
public class DepartureInfo {

    private String startPos;

    private String returnPos;

    /**
     * Stored as text; no time type or format check is applied.
     */
    private String startTime;

    public String getReturnPos() {
        return returnPos;
    }

    public String getStartPos() {
        return startPos;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setReturnPos(String returnPos) {
        this.returnPos = returnPos;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
