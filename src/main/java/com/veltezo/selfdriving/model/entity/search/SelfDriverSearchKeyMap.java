package com.veltezo.selfdriving.model.entity.search;

/**
 * A chosen filter option sent with a self-drive search: the filter type and the id of its item.
 */
public class SelfDriverSearchKeyMap {

    private int filterType;
    private int filterItemId;

    public int getFilterType() {
        return filterType;
    }

    public int getFilterItemId() {
        return filterItemId;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setFilterItemId(int filterItemId) {
        this.filterItemId = filterItemId;
    }
}
