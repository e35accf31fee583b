/*
 * Holds the parameters of one weekend list request as plain properties, each with a getter and
 * setter; nothing here checks any value or fills in a default.
 */
package com.veltezo.selfdriving.model.entity.weekend;

/**
 * Request body of the weekend product list: position, city, chosen category and sort, image size
 * and the page asked for.
 */
public class WeekendProductListInputInfo {

    /**
     * Coordinates are doubles here, unlike the String lat and lng of SearchInputInfo, so an unset
     * position reads as 0.0.
     */
    private double lat;
    private double lng;
    /**
     * A code string, not a name; it stays null until set.
     */
    private String locatedCityCode;
    private int categoryType;
    private int sortKey;
    private int width;
    private int height;
    /**
     * Set for each request; an unset page or limit reads as 0.
     */
    private int page;
    private int limit;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocatedCityCode() {
        return locatedCityCode;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getSortKey() {
        return sortKey;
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

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocatedCityCode(String locatedCityCode) {
        this.locatedCityCode = locatedCityCode;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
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
