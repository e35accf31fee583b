/*
 * Holds one last-minute promotion item as a mutable bean bound from JSON, where each accessor
 * touches only its own field. The fields are product identity and type, description, departure and
 * left times, an image, a purchase flag, adult and child regular and promotional prices, left and
 * total counts, an adult-only flag, label status and discount.
 */
package com.veltezo.selfdriving.model.entity.promotion;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are ignored rather than failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastMinute {

	private int productId;
	private String productName;
	private String promotionDesc;
	private String departureTime;
	private String imageUrl;
	private boolean canPurchase;
	/**
	 * Adult and child prices each come as a promotional int and a regular int, set separately. The
	 * class computes no discount from them; discount is a separate string.
	 */
	private int adultPromotionPrice;
	private int adultPrice;
	private int childPromotionPrice;
	private int childPrice;
	/**
	 * leftCount and totalCount are stored as given, and no check keeps leftCount within
	 * 0..totalCount.
	 */
	private int leftCount;
	private int totalCount;
	private String leftTime;
	/**
	 * The adult-only flag has two getters and two setters, and all four use this one field. By
	 * bean naming, getIsAdultOnly and setIsAdultOnly map to the name isAdultOnly, while
	 * isAdultOnly() and setAdultOnly map to adultOnly. A binder may therefore see two names for
	 * the same value.
	 */
	private boolean isAdultOnly;
	private int labelStatus;
	private String labelStatusDesc;	
	private String discount;
	private int productType;
	
	public int getAdultPrice() {
		return adultPrice;
	}

	public int getAdultPromotionPrice() {
		return adultPromotionPrice;
	}

	public int getChildPrice() {
		return childPrice;
	}

	public int getChildPromotionPrice() {
		return childPromotionPrice;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public String getDiscount() {
		return discount;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	
	public boolean getIsAdultOnly() {
		return isAdultOnly;
	}
	
	public int getLabelStatus(){
		return labelStatus;
	}
	
	public String getLabelStatusDesc(){
		return labelStatusDesc;
	}

	public int getLeftCount() {
		return leftCount;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public int getProductType() {
		return productType;
	}
	
	public String getPromotionDesc() {
		return promotionDesc;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public boolean isAdultOnly() {
		return isAdultOnly;
	}

	/**
	 * canPurchase has only an is-prefixed getter, so bean tools read it as property canPurchase.
	 */
	public boolean isCanPurchase() {
		return canPurchase;
	}

	public void setAdultOnly(boolean isAdultOnly) {
		this.isAdultOnly = isAdultOnly;
	}

	public void setAdultPrice(int adultPrice) {
		this.adultPrice = adultPrice;
	}

	public void setAdultPromotionPrice(int adultPromotionPrice) {
		this.adultPromotionPrice = adultPromotionPrice;
	}

	public void setCanPurchase(boolean canPurchase) {
		this.canPurchase = canPurchase;
	}

	public void setChildPrice(int childPrice) {
		this.childPrice = childPrice;
	}

	public void setChildPromotionPrice(int childPromotionPrice) {
		this.childPromotionPrice = childPromotionPrice;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsAdultOnly(boolean isAdultOnly) {
		this.isAdultOnly = isAdultOnly;
	}
	
	public void setLabelStatus(int labelStatus){
		this.labelStatus = labelStatus;
	}
	
	public void setLabelStatusDesc(String labelStatusDesc){
		this.labelStatusDesc = labelStatusDesc;
	}
	
	public void setLeftCount(int leftCount) {
		this.leftCount = leftCount;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public void setProductId(int mProductId) {
		this.productId = mProductId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setPromotionDesc(String promotionDesc) {
		this.promotionDesc = promotionDesc;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
