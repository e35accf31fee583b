/*
 * Top of a three-level tree: a list of JourneyList entries, each holding TimeInfo entries, which
 * in turn hold PoiInfo entries.
 */
package com.veltezo.selfdriving.model.entity.packagestrokenew;

import java.util.List;

public class PackageStrokeNewData {
    private List<JourneyList> journeyList;

    public List<JourneyList> getJourneyList() {
        return journeyList;
    }

    public void setJourneyList(List<JourneyList> journeyList) {
        this.journeyList = journeyList;
    }
}
