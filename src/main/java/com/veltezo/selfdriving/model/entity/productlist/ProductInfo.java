/*
 * Carries the fields of one listed product as a plain mutable bean filled by JSON binding. The
 * fields cover name, category, activity type, start city, images, lowest and promotional prices,
 * travel, remark and satisfaction counts, stay, entry and visa details, distance, and identifiers.
 * Every accessor reads or writes its own field directly, with no validation. Numbers left unset
 * therefore stay 0 and strings stay null.
 */
package com.veltezo.selfdriving.model.entity.productlist;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson 1.x skips JSON properties that have no matching property here instead of throwing, so
 * extra properties in the input do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductInfo {
	private String name;
	private String category;
	private int activityType;
	private String activityTypeDesc;
	private String startCity;

	private String largeImage;
	private String smallImage;

	/**
	 * Prices are whole ints stored as given. The code applies no currency or scale, and nothing
	 * keeps the promotional price below the regular one.
	 */
	private int lowestPromoPrice;
	private int lowestPrice;

	private int travelCount;
	private int remarkCount;
	private int satisfaction;

	/**
	 * The stay, entry, opening time, feature and visa fields are free text strings, passed through
	 * unchanged.
	 */
	private String maximumStay;
	private String entryTimes;
	private String address;
	private String openTime;
	private String feature;
	private String visaValid;

	private int niuLineFlag;
	/**
	 * Distance is held twice, as the number distanceValue and as the string distance. They are set
	 * independently, so nothing keeps the two in step.
	 */
	private int distanceValue;
	private String distance;
	private int productType;
	/**
	 * productId and productType are plain ints and are 0 when absent from the input.
	 */
	private int productId;

	public int getActivityType() {
		return activityType;
	}

	public String getActivityTypeDesc() {
		return activityTypeDesc;
	}

	public String getAddress() {
		return address;
	}

	public String getCategory() {
		return category;
	}

	public String getDistance() {
		return distance;
	}

	public int getDistanceValue() {
		return distanceValue;
	}

	public String getEntryTimes() {
		return entryTimes;
	}

	public String getFeature() {
		return feature;
	}

	public String getLargeImage() {
		return largeImage;
	}

	public int getLowestPrice() {
		return lowestPrice;
	}

	public int getLowestPromoPrice() {
		return lowestPromoPrice;
	}

	public String getMaximumStay() {
		return maximumStay;
	}

	public String getName() {
		return name;
	}

	public int getNiuLineFlag() {
		return niuLineFlag;
	}

	public String getOpenTime() {
		return openTime;
	}

	public int getProductId() {
		return productId;
	}

	public int getProductType() {
		return productType;
	}

	public int getRemarkCount() {
		return remarkCount;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public String getStartCity() {
		return startCity;
	}

	public int getTravelCount() {
		return travelCount;
	}

	public String getVisaValid() {
		return visaValid;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public void setActivityTypeDesc(String activityTypeDesc) {
		this.activityTypeDesc = activityTypeDesc;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDistanceValue(int distanceValue) {
		this.distanceValue = distanceValue;
	}

	public void setEntryTimes(String entryTimes) {
		this.entryTimes = entryTimes;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setLargeImage(String largeImage) {
		this.largeImage = largeImage;
	}

	public void setLowestPrice(int lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public void setLowestPromoPrice(int lowestPromoPrice) {
		this.lowestPromoPrice = lowestPromoPrice;
	}

	public void setMaximumStay(String maximumStay) {
		this.maximumStay = maximumStay;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNiuLineFlag(int niuLineFlag) {
		this.niuLineFlag = niuLineFlag;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setRemarkCount(int remarkCount) {
		this.remarkCount = remarkCount;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public void setTravelCount(int travelCount) {
		this.travelCount = travelCount;
	}

	public void setVisaValid(String visaValid) {
		this.visaValid = visaValid;
	}

}
