/*
 * Submits a SubmitSignRequest to ApiUrl.SUBMIT_SIGN and funnels both kinds of failure into
 * onSubmitFailed: a transport error passes the HttpException from onError, while a response with
 * mSuccess false is wrapped in a new HttpException built from mErrorCode.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.SubmitSignRequest;
import com.veltezo.selfdriving.model.entity.order.SubmitSignResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public final class SubmitSignTask extends BaseProcessorV2<SubmitSignListener>.ProcessorTask<SubmitSignRequest, SubmitSignResponse>{

    SubmitSignProcessor processor;
    protected SubmitSignTask(SubmitSignProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SUBMIT_SIGN;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
        processor.mListener.onSubmitFailed(ex);
    }

    @Override
    protected void requestCallback(SubmitSignResponse data, boolean fromCache) {
        if (mSuccess) {
            processor.mListener.onSubmitSuccess(data);
        }else {
            // Wrapping the error code lets the listener handle server rejections and HTTP errors
            // through one exception type.
            HttpException ex = new HttpException(mErrorCode);
            processor.mListener.onSubmitFailed(ex);
        }
    }
}
