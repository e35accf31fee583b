/*
 * Submits a signed contract to SIGN_ORDER_SUBMIT and reports only success or failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.SignOrderSubmitInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * The response type is Object because the body is never read; only the success flag matters.
 */
final class SignOrderSubmitTask extends BaseProcessorV2<SignOrderListener>.ProcessorTask<SignOrderSubmitInputInfo, Object> {

    SignOrderProcessor processor;

    SignOrderSubmitTask(SignOrderProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.SIGN_ORDER_SUBMIT;
    }

    @Override
    protected final void requestCallback(Object data, boolean fromCache) {
        // A reply with mSuccess false is reported as false, the same as an HTTP error.
        processor.mListener.onContractSubmit(mSuccess);
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onContractSubmit(false);
    }

}
