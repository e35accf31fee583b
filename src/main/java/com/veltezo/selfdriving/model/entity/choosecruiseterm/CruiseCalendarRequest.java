/*
 * Request body for fetching a cruise price calendar: the product id and type plus a list of date
 * entries, each set and read back as given.
 */
package com.veltezo.selfdriving.model.entity.choosecruiseterm;

import com.veltezo.selfdriving.model.entity.productdetail.ProductDateInfo;

import java.util.List;

/**
 * 邮轮获取价格日历接口传参
 *
 */
public class CruiseCalendarRequest {

    /**
     * Held by reference: the setter keeps the caller's list and the getter returns that same list.
     */
    private List<ProductDateInfo> planDate;
    private int productId;
    private int productType;

    public List<ProductDateInfo> getPlanDate() {
        return planDate;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setPlanDate(List<ProductDateInfo> planDate) {
        this.planDate = planDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
