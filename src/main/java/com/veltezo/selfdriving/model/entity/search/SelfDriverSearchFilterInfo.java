package com.veltezo.selfdriving.model.entity.search;

import java.io.Serializable;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A filter of the self-drive search with its options. selectedItemPos is the chosen option, 0 being
 * the top item that filters nothing. The list travels between screens in Intent extras.
 */
public class SelfDriverSearchFilterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int filterType;
    private String filterTitle;
    private List<SelfDriverSearchFilterItem> filterItemList;
    private int selectedItemPos;

    /**
     * The option at selectedItemPos. Derived, so it is not a JSON property.
     */
    @JsonIgnore
    public SelfDriverSearchFilterItem getSelectedItem() {
        return filterItemList.get(selectedItemPos);
    }

    public int getFilterType() {
        return filterType;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public List<SelfDriverSearchFilterItem> getFilterItemList() {
        return filterItemList;
    }

    public int getSelectedItemPos() {
        return selectedItemPos;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public void setFilterItemList(List<SelfDriverSearchFilterItem> filterItemList) {
        this.filterItemList = filterItemList;
    }

    public void setSelectedItemPos(int selectedItemPos) {
        this.selectedItemPos = selectedItemPos;
    }
}
