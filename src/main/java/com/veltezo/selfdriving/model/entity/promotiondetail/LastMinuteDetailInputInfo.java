/*
 * Wraps a single int product id, which is 0 until set.
 */
package com.veltezo.selfdriving.model.entity.promotiondetail;

public class LastMinuteDetailInputInfo {

	private int productId;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

}
