/*
 * Loads LastMinuteDetailInfo from ApiUrl.LAST_MINUTE_DETAIL for LastMinuteDetailProcessor. Either
 * the detail or the error is reported to the processor's callback.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.promotiondetail.LastMinuteDetailInfo;
import com.veltezo.selfdriving.model.entity.promotiondetail.LastMinuteDetailInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 限购详情task
 *
 */
public final class LastMinuteDetailTask extends BaseProcessorV2<LastMinuteDetailCallback>.ProcessorTask<LastMinuteDetailInputInfo, LastMinuteDetailInfo> {
    /**
     * 限购详情处理类
     */
    final LastMinuteDetailProcessor processor;

    /**
     * 构造方法
     */
    protected LastMinuteDetailTask(final LastMinuteDetailProcessor processor) {
        // Supplies the processor as the enclosing instance of the inner ProcessorTask and keeps it
        // typed, so the callback can be reached.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.LAST_MINUTE_DETAIL;
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        // Runs after the base error handling and passes the same HttpException on.
        processor.mListener.onLastMinuteLoadFailed(error);
    }

    @Override
    protected final void requestCallback(LastMinuteDetailInfo lastMinuteDetailInfo, boolean fromCache) {
        processor.mListener.onLastMinuteDetailLoaded(lastMinuteDetailInfo);
    }
}
