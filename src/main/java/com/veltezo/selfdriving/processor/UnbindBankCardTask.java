/*
 * Posts UnbindBankCardRequest to ApiUrl.UNBIND_BANK_CARD and reports to the UnbindBankCardListener
 * on both paths: an HttpException yields false with mErrorMsg, and a response yields mSuccess with
 * mErrorMsg.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.bankcard.UnbindBankCardRequest;
import com.veltezo.selfdriving.net.error.HttpException;

final class UnbindBankCardTask extends BaseProcessorV2<UnbindBankCardListener>.ProcessorTask<UnbindBankCardRequest, Object> {

    UnbindBankCardProcessor processor;

    UnbindBankCardTask(UnbindBankCardProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.UNBIND_BANK_CARD;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
        // Reports false explicitly rather than mSuccess, so the error path never shows success.
        processor.mListener.onUnbindBankCardResultLoaded(false, this.mErrorMsg);
    }

    @Override
    protected void requestCallback(Object data, boolean fromCache) {
        processor.mListener.onUnbindBankCardResultLoaded(mSuccess, this.mErrorMsg);
    }
}
