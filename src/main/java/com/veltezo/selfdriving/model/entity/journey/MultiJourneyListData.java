/*
 * Wraps the list of MultiJourney entries. getJourneyList returns the same list reference that
 * setJourneyList stored, or null if none was set.
 */
package com.veltezo.selfdriving.model.entity.journey;

import java.util.List;

public class MultiJourneyListData {

    private List<MultiJourney> journeyList;

    public List<MultiJourney> getJourneyList() {
        return journeyList;
    }

    public void setJourneyList(List<MultiJourney> journeyList) {
        this.journeyList = journeyList;
    }
}
