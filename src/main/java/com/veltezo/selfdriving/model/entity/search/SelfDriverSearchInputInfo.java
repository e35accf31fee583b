package com.veltezo.selfdriving.model.entity.search;

import java.util.List;

/**
 * Request body of the self-drive search: a product search plus the chosen filter options and
 * whether the answer should carry the filters (1) or not (0).
 */
public class SelfDriverSearchInputInfo extends SearchInputInfo {

    private int isNeedFilter;
    private List<SelfDriverSearchKeyMap> filterInfo;

    /**
     * Copies every property of the given search input.
     */
    public SelfDriverSearchInputInfo(SearchInputInfo info) {
        setProductType(info.getProductType());
        setSearchType(info.getSearchType());
        setKeyword(info.getKeyword());
        setClassificationId(info.getClassificationId());
        setDepartCity(info.getDepartCity());
        setStartCity(info.getStartCity());
        setSortKey(info.getSortKey());
        setLat(info.getLat());
        setLng(info.getLng());
        setWidth(info.getWidth());
        setHeight(info.getHeight());
        setPage(info.getPage());
        setLimit(info.getLimit());
    }

    public int getIsNeedFilter() {
        return isNeedFilter;
    }

    public List<SelfDriverSearchKeyMap> getFilterInfo() {
        return filterInfo;
    }

    public void setIsNeedFilter(int isNeedFilter) {
        this.isNeedFilter = isNeedFilter;
    }

    public void setFilterInfo(List<SelfDriverSearchKeyMap> filterInfo) {
        this.filterInfo = filterInfo;
    }
}
