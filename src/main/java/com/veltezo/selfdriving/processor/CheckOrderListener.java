/*
 * Receives the outcome of an order check: the parsed response on success, no data on failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.onlinebook.OnlineBookCheckOrderResponse;

public interface CheckOrderListener {

    void onSubmitSuccess(OnlineBookCheckOrderResponse checkOrderData);

    void onSubmitFailed();
}
