/*
 * Wraps one page of purchased items with the total page count. The setter keeps the list reference
 * it is given, so later changes to that list show through getList.
 */
package com.veltezo.selfdriving.model.entity.purchaseproduct;

import java.util.List;

/**
 * 已购订单
 */
public class PurchaseProductList {

    // 总页数
    private int pageCount;

    // 订单列表
    private List<PurchaseProduct> list;

    public List<PurchaseProduct> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setList(List<PurchaseProduct> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
