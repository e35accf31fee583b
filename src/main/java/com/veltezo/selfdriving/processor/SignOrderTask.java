/*
 * Loads the order to be signed from SIGN_ORDER and always answers through onOrderDetailLoaded: the
 * result on a reply, null after an error. The listener is called without a null check, so the
 * processor must have been built with a non-null listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.SignOrderInputInfo;
import com.veltezo.selfdriving.model.entity.order.SignOrderResultInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class SignOrderTask extends BaseProcessorV2<SignOrderListener>.ProcessorTask<SignOrderInputInfo, SignOrderResultInfo> {

    SignOrderProcessor processor;

    SignOrderTask(SignOrderProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.SIGN_ORDER;
    }

    @Override
    protected final void requestCallback(SignOrderResultInfo data, boolean fromCache) {
        processor.mListener.onOrderDetailLoaded(data);
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onOrderDetailLoaded(null);
    }
}
