/*
 * Task behind CheckOrderProcessor that targets ApiUrl.ONLINE_BOOK_CHECK_ORDER and maps each
 * outcome to a listener call: onSubmitSuccess for a non-null response, onSubmitFailed for a null
 * response or after an HttpException.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.onlinebook.OnlineBookCheckOrderRequest;
import com.veltezo.selfdriving.model.entity.onlinebook.OnlineBookCheckOrderResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 校验订单请求
 *
 */

final class CheckOrderTask extends BaseProcessorV2<CheckOrderListener>.ProcessorTask<OnlineBookCheckOrderRequest, OnlineBookCheckOrderResponse> {

    final CheckOrderProcessor processor;

    CheckOrderTask(CheckOrderProcessor processor) {
        // ProcessorTask is an inner class of BaseProcessorV2, so the processor must be named as
        // the enclosing instance in this qualified super call.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ONLINE_BOOK_CHECK_ORDER;
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onSubmitFailed();
    }

    @Override
    protected final void requestCallback(OnlineBookCheckOrderResponse onlineBookCheckOrderResponse, boolean isNetwork) {
        OnlineBookCheckOrderResponse checkOrderData = onlineBookCheckOrderResponse;
        // Success is judged by the response being non-null, not by mSuccess.
        if (checkOrderData != null) {
            processor.mListener.onSubmitSuccess(checkOrderData);
        } else{
            processor.mListener.onSubmitFailed();
        }
    }

}
