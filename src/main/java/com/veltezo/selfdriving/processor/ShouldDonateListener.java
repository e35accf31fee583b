package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.ShouldDonateData;

/**
 * Callback of load should donate data.
 */
public interface ShouldDonateListener {

    /**
     * Result callback.
     *
     * @param data Result data.
     */
    void onShouldDonateLoaded(ShouldDonateData data);
}
