/*
 * Gathers the request values for a branch lookup: a city code and a token as strings, plus device
 * type, width and height as ints.
 */
package com.veltezo.selfdriving.model.entity.subbranch;

public class SubBranchInputInfo {
	
	//城市表ID
	private String cityCode;
	//token
	private String token;
	//设备类型
	private int deviceType;
	//设备宽
	private int width;
	//设备高
	private int height;
	
	public String getCityCode() {
		return cityCode;
	}
	public int getDeviceType() {
		return deviceType;
	}
	/**
	 * Width and height are separate ints that default to 0, so a caller that never sets them
	 * leaves a zero size.
	 */
	public int getHeight() {
		return height;
	}
	public String getToken() {
		return token;
	}
	public int getWidth() {
		return width;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	
	
 
}
