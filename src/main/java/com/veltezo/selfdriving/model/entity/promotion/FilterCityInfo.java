/*
 * Describes one city filter option by display name, code and an amount; its fields default to null
 * and 0 until set.
 */
package com.veltezo.selfdriving.model.entity.promotion;

public class FilterCityInfo {

	private String name;
	private String code;
	private int amount;

	public int getAmount() {
		return amount;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

}
