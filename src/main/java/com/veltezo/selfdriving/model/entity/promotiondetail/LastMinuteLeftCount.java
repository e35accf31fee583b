/*
 * Wraps a single int stock value, which is 0 until set.
 */
package com.veltezo.selfdriving.model.entity.promotiondetail;

public class LastMinuteLeftCount {

	private int stock;

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

}
