/*
 * Bundles the query parameters for a last-minute listing: product type, page size, page number,
 * start city code and sort key code.
 */
package com.veltezo.selfdriving.model.entity.lastminute;

public class LastMinuteQueryInfo {
    private int productType;
    /**
     * No bounds are checked here. limit and page are stored as given, so zero or negative values
     * pass through to whatever code consumes them.
     */
    private int limit;
    private int page;
    private String startCityCode;
    private int sortKeyCode;

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public int getProductType() {
        return productType;
    }

    public int getSortKeyCode() {
        return sortKeyCode;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSortKeyCode(int sortKeyCode) {
        this.sortKeyCode = sortKeyCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }
}
