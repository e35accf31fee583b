/*
 * Returns the subscription category groups together with a count of subscribed products. The count
 * is a separate int that is set on its own, not derived from the list.
 */
package com.veltezo.selfdriving.model.entity.subscribecities;

import java.util.List;

public class SubscribeDestinationResponse {
	
	private List<SubscribeDestinationCategory> list;
	
	private int subscribedProductCount;

	public List<SubscribeDestinationCategory> getList() {
		return list;
	}

	public int getSubscribedProductCount() {
		return subscribedProductCount;
	}

	public void setList(List<SubscribeDestinationCategory> list) {
		this.list = list;
	}

	public void setSubscribedProductCount(int subscribedProductCount) {
		this.subscribedProductCount = subscribedProductCount;
	}

}
