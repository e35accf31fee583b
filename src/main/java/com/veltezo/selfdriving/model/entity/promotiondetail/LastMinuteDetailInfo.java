/*
 * Holds the full detail of one last-minute product as a mutable bean bound from JSON. It covers
 * plan dates, promotions, cashback and coupon amounts with their texts, route and product
 * identity, prices, stock counts, review counts, recommendations, images and route info. Getters
 * return the stored lists and array themselves, not copies, so callers share them. Every field but
 * isNewWay starts at its Java default.
 */
package com.veltezo.selfdriving.model.entity.promotiondetail;

import com.veltezo.selfdriving.model.Image;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.model.entity.productdetail.Promotion;
import com.veltezo.selfdriving.model.entity.productdetail.Recommendation;
import com.veltezo.selfdriving.model.entity.productdetail.RouteInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ignoreUnknown lets the JSON carry extra detail fields without making parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastMinuteDetailInfo {

	/**
	 * The wildcard type accepts a list of any ProductPlanDates subtype. Code holding this
	 * reference can read elements only as ProductPlanDates and can add nothing but null.
	 */
	private List<? extends ProductPlanDates> planDates;

	private List<Promotion> promotion;

	/**
	 * couponback and cashback are ints kept apart from the text fields below. Nothing derives
	 * cashbackText or cashbackDescription from the numbers.
	 */
	private int couponback;
	private int cashback;

	private String cashbackText;
	private String promotionText;

	private String cashbackDescription;
	private int productId;

	private int routeId;
	private int productSource;
	/**
	 * productType is a String here, unlike the int productType in LastMinute, so values cannot
	 * move between the two without conversion.
	 */
	private String productType;
	private String productName;
	private String category;
	private String departureTime;
	private String startCity;

	private boolean canPurchase;
	/**
	 * Adult and child prices again come as promotional and regular ints set independently, with no
	 * ordering enforced.
	 */
	private int adultPromotionPrice;
	private int adultPrice;
	private int childPromotionPrice;
	private int childPrice;

	/**
	 * leftCount, totalCount and leftTime are plain stored values that no method updates or checks.
	 */
	private int leftCount;
	private String promotionDesc;
	private int totalCount;
	private String leftTime;
	/**
	 * travelCount, remarkCount, satisfaction and askCount default to 0 when the input lacks them.
	 */
	private int travelCount;
	private int remarkCount;
	private int satisfaction;
	private int askCount;

	/**
	 * Recommendations exist in two forms, a raw String array and a list of Recommendation objects.
	 * Each has its own setter, and nothing converts one into the other.
	 */
	private String[] rawRecommendation;
	private List<Recommendation> recommendation;
	private List<Image> images;
	private List<RouteInfo> routeinfoList;
	private boolean isAdultOnly;
	/**
	 * isNewWay is the only field with a non-default start value. It stays true unless
	 * setIsNewWay(false) is called, so JSON that omits it leaves it true.
	 */
	private boolean isNewWay = true;

	public int getAdultPrice() {
		return adultPrice;
	}

	public int getAdultPromotionPrice() {
		return adultPromotionPrice;
	}

	public int getAskCount() {
		return askCount;
	}

	public boolean getCanPurchase() {
		return canPurchase;
	}

	public int getCashback() {
		return cashback;
	}

	public String getCashbackDescription() {
		return cashbackDescription;
	}

	public String getCashbackText() {
		return cashbackText;
	}

	public String getCategory() {
		return category;
	}

	public int getChildPrice() {
		return childPrice;
	}

	public int getChildPromotionPrice() {
		return childPromotionPrice;
	}

	public int getCouponback() {
		return couponback;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public List<Image> getImages() {
		return images;
	}

	/**
	 * Boolean flags here use get-prefixed getters, so bean tools name them isAdultOnly, isNewWay
	 * and canPurchase.
	 */
	public boolean getIsAdultOnly() {
		return isAdultOnly;
	}

	public boolean getIsNewWay() {
		return isNewWay;
	}

	public int getLeftCount() {
		return leftCount;
	}

	public String getLeftTime() {
		return leftTime;
	}

	/**
	 * Returns the stored list itself, whose element type is known only as some subtype of
	 * ProductPlanDates.
	 */
	public List<? extends ProductPlanDates> getPlanDates() {
		return planDates;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public List<Promotion> getPromotion() {
		return promotion;
	}

	public String getPromotionDesc() {
		return promotionDesc;
	}

	public String getPromotionText() {
		return promotionText;
	}

	public String[] getRawRecommendation() {
		return rawRecommendation;
	}

	public List<Recommendation> getRecommendation() {
		return recommendation;
	}

	public int getRemarkCount() {
		return remarkCount;
	}

	public int getRouteId() {
		return routeId;
	}

	public int getProductSource() {
		return productSource;
	}

	public List<RouteInfo> getRouteinfoList() {
		return routeinfoList;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public String getStartCity() {
		return startCity;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getTravelCount() {
		return travelCount;
	}

	public void setAdultPrice(int adultPrice) {
		this.adultPrice = adultPrice;
	}

	public void setAdultPromotionPrice(int adultPromotionPrice) {
		this.adultPromotionPrice = adultPromotionPrice;
	}

	public void setAskCount(int askCount) {
		this.askCount = askCount;
	}

	public void setCanPurchase(boolean canPurchase) {
		this.canPurchase = canPurchase;
	}

	public void setCashback(int cashback) {
		this.cashback = cashback;
	}

	public void setCashbackDescription(String cashbackDescription) {
		this.cashbackDescription = cashbackDescription;
	}

	public void setCashbackText(String cashbackText) {
		this.cashbackText = cashbackText;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setChildPrice(int childPrice) {
		this.childPrice = childPrice;
	}

	public void setChildPromotionPrice(int childPromotionPrice) {
		this.childPromotionPrice = childPromotionPrice;
	}

	public void setCouponback(int couponback) {
		this.couponback = couponback;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public void setIsAdultOnly(boolean isAdultOnly) {
		this.isAdultOnly = isAdultOnly;
	}

	public void setIsNewWay(boolean isNewWay) {
		this.isNewWay = isNewWay;
	}

	public void setLeftCount(int leftCount) {
		this.leftCount = leftCount;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	/**
	 * Stores the given list by reference, so later changes by the caller show through
	 * getPlanDates.
	 */
	public void setPlanDates(List<? extends ProductPlanDates> planDates) {
		this.planDates = planDates;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setPromotion(List<Promotion> promotion) {
		this.promotion = promotion;
	}

	public void setPromotionDesc(String promotionDesc) {
		this.promotionDesc = promotionDesc;
	}

	public void setPromotionText(String promotionText) {
		this.promotionText = promotionText;
	}

	public void setRawRecommendation(String[] rawRecommendation) {
		this.rawRecommendation = rawRecommendation;
	}

	public void setRecommendation(List<Recommendation> recommendation) {
		this.recommendation = recommendation;
	}

	public void setRemarkCount(int remarkCount) {
		this.remarkCount = remarkCount;
	}

	public void setRouteId(int mRouteId) {
		this.routeId = mRouteId;
	}

	public void setProductSource(int productSource) {
		this.productSource = productSource;
	}

	public void setRouteinfoList(List<RouteInfo> routeinfoList) {
		this.routeinfoList = routeinfoList;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setTravelCount(int travelCount) {
		this.travelCount = travelCount;
	}

}
