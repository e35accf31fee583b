/*
 * Task for ApiUrl.ONE_LIKE_STATE that notifies the listener only for a non-null response; a null
 * response or an HttpException produces no callback.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.one.OneLikeData;
import com.veltezo.selfdriving.model.entity.one.OneLikeInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 加载one喜欢状态
 *
 */
final class OneLikeStateTask extends BaseProcessorV2<OneLikeStateListener>.ProcessorTask<OneLikeInputInfo, OneLikeData> {

    final OneLikeStateProcessor processor;

    OneLikeStateTask(OneLikeStateProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ONE_LIKE_STATE;
    }

    protected final void onError(HttpException exception) {
        // Only the base handling runs, so a caller waiting for a state gets no signal that loading
        // failed.
        super.onError(exception);
    }

    protected final void requestCallback(OneLikeData oneData, boolean isNetwork) {
        OneLikeData data = oneData;
        if (data != null) {
            processor.mListener.onOneLikeStateLoaded(data, isNetwork);
        }
    }
}
