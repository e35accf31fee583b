/*
 * Carries the parameters of one product search as mutable properties, each set one by one and read
 * back through its getter, with no check on any value. SelfDriverSearchInputInfo copies all
 * thirteen of them in its constructor, so a property added here must also be copied there or it is
 * lost in self-drive searches.
 */
package com.veltezo.selfdriving.model.entity.search;

/**
 * Request body of the product search. The product list screens send departCity, the self-drive
 * filter sends startCity. Search type 1 searches by keyword, 2 and 3 by classificationId.
 */
public class SearchInputInfo {

    private int productType;
    private int searchType;
    private String keyword;
    private int classificationId;
    /**
     * departCity and startCity are separate properties, and neither falls back to the other when
     * it is unset.
     */
    private String departCity;
    private String startCity;
    private int sortKey;
    /**
     * lat and lng are Strings here, while WeekendProductListInputInfo holds its position as
     * doubles, so coordinates are set on this class as text.
     */
    private String lat;
    private String lng;
    private int width;
    private int height;
    /**
     * Nothing here checks page or limit, and an unset value reads as 0.
     */
    private int page;
    private int limit;

    public int getProductType() {
        return productType;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public String getDepartCity() {
        return departCity;
    }

    public String getStartCity() {
        return startCity;
    }

    public int getSortKey() {
        return sortKey;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
