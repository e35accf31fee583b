/*
 * Describes one journey entry by day, summary and title, all kept as strings. Day is text rather
 * than a number, and any field left unset stays null.
 */
package com.veltezo.selfdriving.model.entity.stroke;

public class StrokeJourney {
	// 第几天
	private String day;

	// 执行摘要
	private String summary;

	// 行程标题
	private String title;

	public String getDay() {
		return day;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
