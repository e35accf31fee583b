/*
 * Posts an AnalyticRequest to ApiUrl.ANALYTIC through an AnalyticsProcessor; the response is typed
 * as Object and dropped, so callers get no result.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.analytic.AnalyticRequest;

public final class AnalyticTask extends BaseProcessorV2<Object>.ProcessorTask<AnalyticRequest, Object> {
    public AnalyticTask(AnalyticsProcessor processor) {
        processor.super();
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ANALYTIC;
    }

    @Override
    protected void requestCallback(Object response, boolean needCache) {
    }
}
