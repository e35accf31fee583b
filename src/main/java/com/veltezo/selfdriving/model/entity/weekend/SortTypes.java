package com.veltezo.selfdriving.model.entity.weekend;

/**
 * A sort option of the weekend product list. The server marks the one in use as selected.
 */
public class SortTypes {

    private int sortType;
    private String typeName;
    private boolean selected;

    public int getSortType() {
        return sortType;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
