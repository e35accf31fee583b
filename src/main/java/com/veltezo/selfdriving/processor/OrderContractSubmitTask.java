/*
 * Submits a contract and tells the listener whether it worked. On a response the listener gets the
 * inherited success flag. On an HTTP error it gets false, after the inherited error handling.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderContractSubmitInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class OrderContractSubmitTask
    extends BaseProcessorV2<OrderContractListener>.ProcessorTask<OrderContractSubmitInputInfo, Object> {
    final OrderContractProcessor processor;
    OrderContractSubmitTask(OrderContractProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_CONTRACT_SUBMIT;
    }

    @Override
    protected void requestCallback(Object jsonObject, boolean isFromCache) {
        // A response can still carry mSuccess false, so receiving a reply does not by itself mean
        // success.
        processor.mListener.onContractSubmit(mSuccess);
    }

    @Override
    protected void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onContractSubmit(false);
    }
}
