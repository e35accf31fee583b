/*
 * Holds a picture's title, URL and description as strings, each null until its setter is called.
 */
package com.veltezo.selfdriving.model.entity.ticket;

public class PictureInfo {
	private String title;

	private String picUrl;

	private String description;

	public String getDescription() {
		return description;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
