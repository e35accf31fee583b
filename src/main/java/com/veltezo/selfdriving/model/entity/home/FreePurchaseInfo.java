/*
 * Groups a free-purchase section held by HomeDataInfo: a list URL, a product URL string and the
 * list of item entries.
 */
package com.veltezo.selfdriving.model.entity.home;

import java.util.List;

public class FreePurchaseInfo {
    private String listUrl;
    private String productUrl; //详情页地址前部分
    /**
     * The setter keeps the given list reference, so later changes to that list show through the
     * getter; the field reads null until it is set.
     */
    private List<FreePurchaseListInfo> freePurchaseList;

    public List<FreePurchaseListInfo> getFreePurchaseList() {
        return freePurchaseList;
    }

    public String getListUrl() {
        return listUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setFreePurchaseList(List<FreePurchaseListInfo> freePurchaseList) {
        this.freePurchaseList = freePurchaseList;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
