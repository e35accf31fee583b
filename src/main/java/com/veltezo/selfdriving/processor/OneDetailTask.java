/*
 * Task for ApiUrl.ONE_DETAIL that forwards results to OneDetailListener: the response with its
 * isNetwork flag, or the HttpException itself after the base handling.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.one.OneDetailData;
import com.veltezo.selfdriving.model.entity.one.OneDetailInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class OneDetailTask extends BaseProcessorV2<OneDetailListener>.ProcessorTask<OneDetailInputInfo, OneDetailData> {

    final OneDetailProcessor processor;

    OneDetailTask(OneDetailProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ONE_DETAIL;
    }

    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onDetailLoadFailed(exception);
    }

    protected final void requestCallback(OneDetailData response, boolean isNetwork) {
        OneDetailData detailData = response;
        // The response is passed without a null or mSuccess check; isNetwork goes through
        // unchanged so the listener can tell network results apart.
        processor.mListener.onDetailLoaded(detailData, isNetwork);		
    }
}
