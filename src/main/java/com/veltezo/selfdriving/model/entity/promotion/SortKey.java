/*
 * Describes one sort option by name and numeric code, with a selected flag that stays false until
 * set.
 */
package com.veltezo.selfdriving.model.entity.promotion;

public class SortKey {

	private String name;
	private int code;
	private boolean selected;

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
