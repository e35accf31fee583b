/*
 * Collects the parameters of a product list query as a mutable bean. These are product type, city
 * code, classification, sort and travel-days keys, a price range, width and height, and page and
 * limit. toString renders every field on one line as name = value pairs.
 */
package com.veltezo.selfdriving.model.entity.productlist;

public class ProductListInputInfo {

	private int productType;
	private String cityCode;
	private int classificationId;
	private int sortKey;
	private int travelDaysKey;
	/**
	 * minPrice and maxPrice are independent: nothing checks that min is not above max, and both
	 * default to 0.
	 */
	private int minPrice;
	private int maxPrice;
	private int width;
	private int height;
	/**
	 * page and limit default to 0 and are stored as given, with no range check.
	 */
	private int page;
	private int limit;

	public String getCityCode() {
		return cityCode;
	}

	public int getClassificationId() {
		return classificationId;
	}

	public int getHeight() {
		return height;
	}

	public int getLimit() {
		return limit;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public int getMinPrice() {
		return minPrice;
	}

	public int getPage() {
		return page;
	}

	public int getProductType() {
		return productType;
	}

	public int getSortKey() {
		return sortKey;
	}

	public int getTravelDaysKey() {
		return travelDaysKey;
	}

	public int getWidth() {
		return width;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setClassificationId(int classificationId) {
		this.classificationId = classificationId;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public void setTravelDaysKey(int travelDaysKey) {
		this.travelDaysKey = travelDaysKey;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		// Joins all eleven fields as name = value pairs in declaration order. A null cityCode
		// prints as the word null, so an unset instance yields "ProductListInputInfo productType =
		// 0 cityCode = null classificationId = 0 ...".
		return "ProductListInputInfo productType = " + productType
				+ " cityCode = " + cityCode + " classificationId = "
				+ classificationId + " sortKey = " + sortKey
				+ " travelDaysKey = " + travelDaysKey + " minPrice = "
				+ minPrice + " maxPrice = " + maxPrice + " width = " + width
				+ " height = " + height + " page = " + page + " limit = "
				+ limit;
	}
}
