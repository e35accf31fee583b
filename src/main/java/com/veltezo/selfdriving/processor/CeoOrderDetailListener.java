package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailData;

/**
 * 订单详情接口。
 *
 */
public interface CeoOrderDetailListener {

    /**
     * 订单详情数据加载回调。
     */
    void onOrderDetailLoad(OrderDetailData orderDetailData);

}
