package com.veltezo.selfdriving.model.entity.weekend;

import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the weekend product list: one page of products, the page count and the category and
 * sort options with the ones in use selected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeekendProductListInfo {

    private List<CategoryTypes> categoryTypes;
    private List<SortTypes> sortTypes;
    private List<WeekendProductInfo> list;
    private int pageCount;

    public List<CategoryTypes> getCategoryTypes() {
        return categoryTypes;
    }

    public List<SortTypes> getSortTypes() {
        return sortTypes;
    }

    public List<WeekendProductInfo> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCategoryTypes(List<CategoryTypes> categoryTypes) {
        this.categoryTypes = categoryTypes;
    }

    public void setSortTypes(List<SortTypes> sortTypes) {
        this.sortTypes = sortTypes;
    }

    public void setList(List<WeekendProductInfo> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
