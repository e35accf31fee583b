package com.veltezo.selfdriving.model.entity.weekend;

/**
 * A category option of the weekend product list. The server marks the one in use as selected.
 */
public class CategoryTypes {

    private int categoryType;
    private String categoryTypeName;
    private boolean selected;

    public int getCategoryType() {
        return categoryType;
    }

    public String getCategoryTypeName() {
        return categoryTypeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setCategoryTypeName(String categoryTypeName) {
        this.categoryTypeName = categoryTypeName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
