/*
 * Posts push statistics and only logs the outcome; no listener is notified on either success or
 * error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.productdetail.PushStatisticsInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.PushStatisticsResponseInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class PushStatisticsTask extends BaseProcessorV2<Object>.ProcessorTask<PushStatisticsInputInfo, PushStatisticsResponseInfo> {

    PushStatisticsTask(PushStatisticsProcessor processor) {
        // The enclosing BaseProcessorV2 instance for this inner task is the processor passed in.
        processor.super();
        this.processor = processor;
    }

    private final PushStatisticsProcessor processor;

    @Override
    protected final void requestCallback(PushStatisticsResponseInfo result, boolean isCache) {

        PushStatisticsResponseInfo response = (PushStatisticsResponseInfo) result;

        // A null response is ignored; otherwise the server's success flag is logged under the
        // processor's TAG.
        if (response != null) {
            Logger.error(PushStatisticsProcessor.TAG, "send push statistics is=======" + response.isSuccess());
        }

    }

    @Override
    protected final void onError(HttpException exception) {
        // Errors get only the base handling, and nothing further is reported.
        super.onError(exception);

    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.PUSH_STATISTICS;
    }
}
