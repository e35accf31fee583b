/*
 * Groups a list of agency strings with a list of DepartureInfo entries. Both lists are stored and
 * returned by reference, so callers share them, and each is null until set.
 */
package com.veltezo.selfdriving.model.entity.departure;

import java.util.List;

/**
 * Departure location list of the specific product data
 */
public class DepartureData {

    private List<String> agencyInfo;

    private List<DepartureInfo> departureInfo;

    public List<String> getAgencyInfo() {
        return agencyInfo;
    }

    public List<DepartureInfo> getDepartureInfo() {
        return departureInfo;
    }

    public void setAgencyInfo(List<String> agencyInfo) {
        this.agencyInfo = agencyInfo;
    }

    public void setDepartureInfo(List<DepartureInfo> departureInfo) {
        this.departureInfo = departureInfo;
    }

}
