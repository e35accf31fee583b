/*
 * Groups one page of last-minute results with the filter choices that go with it. These are sort
 * keys, city and product type filters, a page count and the LastMinute items. The lists are stored
 * and returned by reference, so changing a returned list changes this object's state. Any list
 * that was never set is null.
 */
package com.veltezo.selfdriving.model.entity.promotion;

import java.util.List;

public class LastMinuteFilterList {

	private List<SortKey> sortKeys;
	private List<FilterCityInfo> cities;
	private List<FilterTypeInfo> productTypes;
	private int pageCount;
	private List<LastMinute> products;

	public List<FilterCityInfo> getCities() {
		return cities;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<FilterTypeInfo> getProductTypes() {
		return productTypes;
	}

	public List<LastMinute> getProducts() {
		return products;
	}

	public List<SortKey> getSortKeys() {
		return sortKeys;
	}

	public void setCities(List<FilterCityInfo> cities) {
		this.cities = cities;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setProductTypes(List<FilterTypeInfo> productTypes) {
		this.productTypes = productTypes;
	}

	public void setProducts(List<LastMinute> products) {
		this.products = products;
	}

	public void setSortKeys(List<SortKey> sortKeys) {
		this.sortKeys = sortKeys;
	}

}
