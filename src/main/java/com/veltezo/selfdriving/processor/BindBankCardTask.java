/*
 * Sends a bind-bank-card request to ApiUrl.BIND_BANK_CARD through the BaseProcessorV2 task
 * machinery and reports the outcome to the owning BindBankCardProcessor's listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.bankcard.BindBankCardRequest;
import com.veltezo.selfdriving.net.error.HttpException;

final class BindBankCardTask extends BaseProcessorV2<BindBankCardListener>.ProcessorTask<BindBankCardRequest, Object> {

    BindBankCardProcessor processor;

    BindBankCardTask(BindBankCardProcessor processor) {
        // The qualified superclass call makes the given processor the enclosing instance of the
        // inner ProcessorTask.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.BIND_BANK_CARD;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
    }

    @Override
    protected void requestCallback(Object data, boolean fromCache) {
        // The response body is ignored; the listener gets only mSuccess and mErrorMsg.
        processor.mListener.onBindBankCardResultLoaded(mSuccess, this.mErrorMsg);

    }
}
