/*
 * Receives journey results: either a single JourneyData or a list of MultiJourney entries.
 * ProductJourneyTask passes null to onProductJourneyLoaded when its request fails.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.journey.JourneyData;
import com.veltezo.selfdriving.model.entity.journey.MultiJourney;

import java.util.List;

public interface ProductJourneyListener  {

    void onProductJourneyLoaded(JourneyData result);

    void onJourneyListLoaded(List<MultiJourney> multiJourneys);
}
