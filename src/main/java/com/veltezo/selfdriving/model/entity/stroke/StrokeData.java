/*
 * Holds the list of journeys for a stroke. The setter stores the caller's list as given, and the
 * getter returns that same reference without copying.
 */
package com.veltezo.selfdriving.model.entity.stroke;

import java.util.List;

public class StrokeData {
	private List<StrokeJourney> journeyList;

	public List<StrokeJourney> getJourneyList() {
		return journeyList;
	}

	public void setJourneyList(List<StrokeJourney> journeyList) {
		this.journeyList = journeyList;
	}
	
}
