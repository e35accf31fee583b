/*
 * Describes one product type filter option by name, numeric type and an amount; its fields start
 * as null and 0 until set.
 */
package com.veltezo.selfdriving.model.entity.promotion;

public class FilterTypeInfo {

	private String typeName;
	private int type;
	private int amount;

	public int getAmount() {
		return amount;
	}

	public int getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
