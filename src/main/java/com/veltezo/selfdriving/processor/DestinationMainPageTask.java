/*
 * Fetches MainPageDesData from ApiUrl.DESTINATION_MAIN_PAGE for DestinationMainPageProcessor.
 * Either the data or the HttpException is forwarded to its listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.destination.DestinationHotInputInfo;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesData;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 加载首页目的地task
 *
 */
final class DestinationMainPageTask extends BaseProcessorV2<DestinationMainPageListener>.ProcessorTask<DestinationHotInputInfo, MainPageDesData> {
    /**
     * 首页目的地数据处理类
     */
    final DestinationMainPageProcessor processor;

    /**
     * 构造方法
     */
    DestinationMainPageTask(final DestinationMainPageProcessor processor) {
        // The processor is the enclosing instance required by the inner ProcessorTask class. It is
        // also kept with its concrete type so the callbacks can reach its listener.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.DESTINATION_MAIN_PAGE;
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        // The failure callback is skipped when no listener is set.
        if (processor.mListener != null) {
            processor.mListener.onDestinationLoadedFailed(error);
        }
    }

    @Override
    protected final void requestCallback(MainPageDesData destinationHotData, boolean fromCache) {
        // Cached and fresh data reach the same callback; fromCache is not passed on.
        processor.mListener.onDestinationLoaded(destinationHotData);
    }
}
