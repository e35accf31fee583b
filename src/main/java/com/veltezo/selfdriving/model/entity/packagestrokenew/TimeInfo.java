/*
 * Middle level of the PackageStrokeNewData tree: a time string and a description, plus the PoiInfo
 * entries listed under them.
 */
package com.veltezo.selfdriving.model.entity.packagestrokenew;

import java.util.List;

public class TimeInfo {
    private String desc;
    /**
     * Kept as the reference the caller passed, not a copy, so later edits to that list show here;
     * it is null until setPoiInfo runs.
     */
    private List<PoiInfo> poiInfo;
    private String time;

    public String getDesc() {
        return desc;
    }

    public List<PoiInfo> getPoiInfo() {
        return poiInfo;
    }

    public String getTime() {
        return time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPoiInfo(List<PoiInfo> poiInfo) {
        this.poiInfo = poiInfo;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
