/*
 * Receives graded payment info; null data means the request failed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidData;

public interface OrderPaidListener {

    void onGradedPayInfoLoaded(OrderPaidData data);

}
