/*
 * Describes one splash screen by its id and image URL, with start and end dates kept as unparsed
 * strings. This class does no parsing and no ordering check between the two dates.
 */
package com.veltezo.selfdriving.model.entity.upgrade;

public class Splash {
	/**
	 * Holds the simple class name, Splash, as a constant.
	 */
	private static final String TAG = Splash.class.getSimpleName();
	// splash id
	private int splashId;

	// splash url
	private String splashUrl;

	// start date
	private String startDate;

	// end date
	private String endDate;

	public String getEndDate() {
		return endDate;
	}

	public int getSplashId() {
		return splashId;
	}

	public String getSplashUrl() {
		return splashUrl;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setSplashId(int splashId) {
		this.splashId = splashId;
	}

	public void setSplashUrl(String splashUrl) {
		this.splashUrl = splashUrl;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}
