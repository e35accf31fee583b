/*
 * Holds the answer of the scheduled-notes call: departure entries, agency text lines and titled
 * note groups. The annotation makes Jackson skip JSON fields with no matching property, and a list
 * absent from the JSON stays null, so readers must check before iterating.
 */
package com.veltezo.selfdriving.model.entity.schedulednotes;

import com.veltezo.selfdriving.model.entity.departure.DepartureInfo;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the scheduled-notes service: departures, agency lines and the notes of a product.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduledNotesData {

    private List<DepartureInfo> departureInfo;
    private List<String> agencyInfo;
    private List<Notices> notices;

    public List<DepartureInfo> getDepartureInfo() {
        return departureInfo;
    }

    public List<String> getAgencyInfo() {
        return agencyInfo;
    }

    public List<Notices> getNotices() {
        return notices;
    }

    public void setDepartureInfo(List<DepartureInfo> departureInfo) {
        this.departureInfo = departureInfo;
    }

    public void setAgencyInfo(List<String> agencyInfo) {
        this.agencyInfo = agencyInfo;
    }

    public void setNotices(List<Notices> notices) {
        this.notices = notices;
    }
}
