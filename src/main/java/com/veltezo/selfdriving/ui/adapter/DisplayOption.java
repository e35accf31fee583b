/*
 * Plain mutable holder for an option's integer code, ordinal, title and subtitle, with a getter
 * and setter for each; nothing is validated, and unset fields stay 0 or null.
 */
package com.veltezo.selfdriving.ui.adapter;

public final class DisplayOption {
	private int code;
	private int ordinal;
	private String title;
	private String subtitle;
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public int getOrdinal() {
		return ordinal;
	}
	
	public void setOrdinal(int ordinal) {
		this.ordinal = ordinal;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
