/*
 * Carries a product type and a product id as plain ints. Both start at 0 until set, so a 0 cannot
 * be told apart from an unset value.
 */
package com.veltezo.selfdriving.model.entity.stroke;

public class StrokeInputInfo {
	// product type
	private int productType;

	// product id
	private int productId;

	public int getProductId() {
		return productId;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}
}
