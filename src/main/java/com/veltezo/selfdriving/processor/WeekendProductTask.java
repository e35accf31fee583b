/*
 * Fetches the weekend product list from WEEKEND_PRODUCT_LIST. A result goes to
 * onWeekendProductLoaded and an HTTP error goes to onWeekendProductLoadFailed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.weekend.WeekendProductListInfo;
import com.veltezo.selfdriving.model.entity.weekend.WeekendProductListInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 周末游产品列表集合Task。
 */
final class WeekendProductTask extends BaseProcessorV2<WeekendProductListener>.ProcessorTask<WeekendProductListInputInfo,
        WeekendProductListInfo> {
    WeekendProductProcessor processor;

    WeekendProductTask(WeekendProductProcessor processor) {
        // The qualified super call makes the processor the enclosing instance of ProcessorTask.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.WEEKEND_PRODUCT_LIST;
    }

    @Override
    protected final void requestCallback(WeekendProductListInfo data, boolean isCacheData) {
        // The listener gets the result directly, with no check on isCacheData.
        processor.mListener.onWeekendProductLoaded(data);
    }

    @Override
    protected final void onError(HttpException exception) {
        // The base handling runs before the listener is told. The exception itself is passed on,
        // so the listener can read its details.
        super.onError(exception);
        processor.mListener.onWeekendProductLoadFailed(exception);
    }
}
