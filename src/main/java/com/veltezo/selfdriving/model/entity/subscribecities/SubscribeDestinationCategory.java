/*
 * Groups subscribable destination items under one category group, identified by catGroupId and
 * described by catGroupDesc.
 */
package com.veltezo.selfdriving.model.entity.subscribecities;

import java.util.List;

public class SubscribeDestinationCategory {
	
	private String catGroupDesc;
	
	private int catGroupId;
	
	/**
	 * Held by reference and null until setItems is called, which any code iterating it must allow
	 * for.
	 */
	private List<SubscribeDestinationCategoryItem> items;

	public String getCatGroupDesc() {
		return catGroupDesc;
	}

	public int getCatGroupId() {
		return catGroupId;
	}

	public List<SubscribeDestinationCategoryItem> getItems() {
		return items;
	}

	public void setCatGroupDesc(String catGroupDesc) {
		this.catGroupDesc = catGroupDesc;
	}

	public void setCatGroupId(int catGroupId) {
		this.catGroupId = catGroupId;
	}

	public void setItems(List<SubscribeDestinationCategoryItem> items) {
		this.items = items;
	}

	
}
