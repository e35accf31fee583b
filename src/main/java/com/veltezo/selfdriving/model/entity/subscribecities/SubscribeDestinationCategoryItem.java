/*
 * Describes one subscribable category by its id, description, picture URL and whether the user is
 * subscribed to it.
 */
package com.veltezo.selfdriving.model.entity.subscribecities;

public class SubscribeDestinationCategoryItem {
	
	private String catDesc;
	
	private int catId;
	
	private String picUrl;
	
	private boolean isSubscribed;

	public String getCatDesc() {
		return catDesc;
	}

	public int getCatId() {
		return catId;
	}

	/**
	 * Named getIsSubscribed rather than isSubscribed, so by JavaBeans naming the property is
	 * isSubscribed. It reads false until set.
	 */
	public boolean getIsSubscribed() {
		return isSubscribed;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setCatDesc(String catDesc) {
		this.catDesc = catDesc;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public void setIsSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	
	
}
