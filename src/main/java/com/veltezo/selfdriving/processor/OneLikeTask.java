/*
 * Task for ApiUrl.ONE_LIKE that passes a non-null response to onOneLikeSent; a null response or an
 * HttpException never reaches the listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.one.OneLikeData;
import com.veltezo.selfdriving.model.entity.one.OneLikeInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * one 喜欢请求
 */

final class OneLikeTask extends BaseProcessorV2<OneLikeListener>.ProcessorTask<OneLikeInputInfo, OneLikeData> {

    final OneLikeProcessor processor;

    OneLikeTask(OneLikeProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ONE_LIKE;
    }

    @Override
    protected final void onError(HttpException exception) {
        // No listener call is made here, since OneLikeListener has no failure method.
        super.onError(exception);
    }

    @Override
    protected final void requestCallback(OneLikeData oneData, boolean isNetwork) {
        OneLikeData data = oneData;
        if (data != null) {
            processor.mListener.onOneLikeSent(data);
        }
    }
}
