/*
 * Holds one product type's numeric code, display name and count, plus a selected flag, as a
 * mutable bean. It implements Serializable, so instances can be written with Java serialization.
 */
package com.veltezo.selfdriving.model.entity.productlist;

import java.io.Serializable;

public class ProductCountInfo implements Serializable {

	private int productType;
	private int productCount;
	private String productTypeName;

	private boolean selected;

	public int getProductCount() {
		return productCount;
	}

	public int getProductType() {
		return productType;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	/**
	 * The boolean getter uses the get prefix, which bean introspection also accepts for booleans,
	 * so the property is still read as selected.
	 */
	public boolean getSelected() {
		return selected;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
