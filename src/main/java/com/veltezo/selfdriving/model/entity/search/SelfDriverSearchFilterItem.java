/*
 * Holds an option's id and display name, and is Serializable so it can travel inside the
 * Serializable SelfDriverSearchFilterInfo.
 */
package com.veltezo.selfdriving.model.entity.search;

import java.io.Serializable;

/**
 * One option of a self-drive search filter.
 */
public class SelfDriverSearchFilterItem implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int filterItemId;
    private String itemName;

    public int getFilterItemId() {
        return filterItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setFilterItemId(int filterItemId) {
        this.filterItemId = filterItemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
