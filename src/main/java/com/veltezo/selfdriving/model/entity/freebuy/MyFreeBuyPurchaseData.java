/*
 * One page of results: a list of MyFreeBuyPurchaseInfo entries plus an int pageCount. The list is
 * kept by reference and may be null, and pageCount is never checked against the list size.
 */
package com.veltezo.selfdriving.model.entity.freebuy;

import java.util.List;

public class MyFreeBuyPurchaseData{
    private List<MyFreeBuyPurchaseInfo> freePurchaseList;
    private int pageCount;

    public List<MyFreeBuyPurchaseInfo> getFreePurchaseList() {
        return freePurchaseList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setFreePurchaseList(List<MyFreeBuyPurchaseInfo> freePurchaseList) {
        this.freePurchaseList = freePurchaseList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
