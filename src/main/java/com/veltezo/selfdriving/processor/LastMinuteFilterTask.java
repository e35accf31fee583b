/*
 * Loads LastMinuteFilterList from ApiUrl.LAST_MINUTE_FILTER_LIST and forwards success or the
 * HttpException to the processor's LastMinuteFilterListener. Either callback is skipped when no
 * listener is set.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.lastminute.LastMinuteQueryInfo;
import com.veltezo.selfdriving.model.entity.promotion.LastMinuteFilterList;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 限购筛选项目 处理类
 *
 */
public final class LastMinuteFilterTask extends BaseProcessorV2<LastMinuteFilterListener>.ProcessorTask<LastMinuteQueryInfo, LastMinuteFilterList> {
    /**
     * 限购筛选项目 处理类
     */
    final LastMinuteFilterProcessor processor;

    /**
     * 构造方法
     */
    protected LastMinuteFilterTask(final LastMinuteFilterProcessor processor) {
        // The processor is the enclosing instance for the inner ProcessorTask and is stored for
        // listener access.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.LAST_MINUTE_FILTER_LIST;
    }

    @Override
    protected final void onError(HttpException error) {
        // The base error handling runs first, then the listener gets the error.
        super.onError(error);
        if (processor.mListener != null) {
            processor.mListener.onLastMinuteFilterListFail(error);
        }
    }

    @Override
    protected final void requestCallback(LastMinuteFilterList filterList, boolean fromCache) {
        // fromCache is ignored, so cached and fresh lists are reported alike.
        if (processor.mListener != null) {
            processor.mListener.onLastMinuteFilterListSuccess(filterList);
        }
    }
}
