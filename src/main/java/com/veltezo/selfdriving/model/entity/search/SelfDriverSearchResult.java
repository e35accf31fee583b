/*
 * Holds one page of a self-drive search answer; unknown JSON properties are ignored, so extra
 * server fields do not fail parsing.
 */
package com.veltezo.selfdriving.model.entity.search;

import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the self-drive search: one page of products, the page count and, when asked for, the
 * filters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelfDriverSearchResult {

    /**
     * Stays null when the JSON has no filtersList; each entry's getSelectedItem indexes its own
     * item list by selectedItemPos.
     */
    private List<SelfDriverSearchFilterInfo> filtersList;
    private List<ProductInfo> list;
    private int pageCount;

    public List<SelfDriverSearchFilterInfo> getFiltersList() {
        return filtersList;
    }

    public List<ProductInfo> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setFiltersList(List<SelfDriverSearchFilterInfo> filtersList) {
        this.filtersList = filtersList;
    }

    public void setList(List<ProductInfo> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
