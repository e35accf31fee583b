package com.veltezo.selfdriving.model.entity.search;

import com.veltezo.selfdriving.model.Ad;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the product search: one page of products, the page count, the travel-day options and an
 * optional ad shown above the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResult {

    private Ad ad;
    private List<Integer> travelDays;
    private List<ProductInfo> list;
    private int pageCount;

    public Ad getAd() {
        return ad;
    }

    public List<Integer> getTravelDays() {
        return travelDays;
    }

    public List<ProductInfo> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setTravelDays(List<Integer> travelDays) {
        this.travelDays = travelDays;
    }

    public void setList(List<ProductInfo> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
