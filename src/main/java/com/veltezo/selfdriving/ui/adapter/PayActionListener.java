package com.veltezo.selfdriving.ui.adapter;

import com.veltezo.selfdriving.component.pay.PayOrderInfo;

/**
 * A callback interface used by PayTypeAdapter class
 */
public interface PayActionListener {

    /**
     * Query order information
     * @param orderInfo a PayOrderInfo object for query
     */
    void queryOrderInfo(PayOrderInfo orderInfo);
}
