/*
 * Describes one branch: its city code and city name, business hours, address, map image URL,
 * branch name and a list of phone numbers. Every field is a plain getter/setter pair with null as
 * the unset value. The class implements Serializable, so instances can be written with Java
 * serialization.
 */
package com.veltezo.selfdriving.model.entity.subbranch;

import java.io.Serializable;
import java.util.List;

public class SubBranchCityInfo implements Serializable{
	
	//城市信息
	private String cityCode;
	//营业时间
	private String businessTime;
    //地址
	private String address;
    //地图URL
	private String mapImageUrl;
    //名称
	private String subbranchName;
    //联系方式
	private List<String> telephones;
    //城市名
	private String cityName;
	
	public String getAddress() {
		return address;
	}
	public String getBusinessTime() {
		return businessTime;
	}
	public String getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	public String getMapImageUrl() {
		return mapImageUrl;
	}
	public String getSubbranchName() {
		return subbranchName;
	}
	public List<String> getTelephones() {
		return telephones;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setMapImageUrl(String mapImageUrl) {
		this.mapImageUrl = mapImageUrl;
	}
	public void setSubbranchName(String subbranchName) {
		this.subbranchName = subbranchName;
	}
	/**
	 * Keeps the caller's list itself, so later changes to that list show through getTelephones.
	 */
	public void setTelephones(List<String> telephones) {
		this.telephones = telephones;
	}
	

 
}
