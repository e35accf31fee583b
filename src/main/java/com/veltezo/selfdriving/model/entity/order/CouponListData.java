/*
 * Wraps the list of coupons. The list is null until setList is called, and getList returns the
 * stored list itself.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

/**
 * @brief 优惠券列表数据
 */
public class CouponListData {
    private List<CouponInfo> list; // 优惠券列表

    public List<CouponInfo> getList() {
        return list;
    }

    public void setList(List<CouponInfo> list) {
        this.list = list;
    }
}
