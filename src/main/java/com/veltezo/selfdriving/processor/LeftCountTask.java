/*
 * Fetches LastMinuteLeftCount from ApiUrl.LAST_MINUTE_LEFT_COUNT and reports its stock as an int
 * to the LeftCountListener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.promotiondetail.LastMinuteDetailInputInfo;
import com.veltezo.selfdriving.model.entity.promotiondetail.LastMinuteLeftCount;

/**
 * 加载限购区剩余份数
 *
 */
public final class LeftCountTask extends BaseProcessorV2<LeftCountListener>.ProcessorTask<LastMinuteDetailInputInfo, LastMinuteLeftCount> {
    /**
     * 处理类
     */
    final LeftCountProcessor processor;

    /**
     * 构造方法
     */
    protected LeftCountTask(final LeftCountProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.LAST_MINUTE_LEFT_COUNT;
    }

    @Override
    protected final void requestCallback(LastMinuteLeftCount leftCount, boolean fromCache) {
        // A null result produces no callback. Because onError is not overridden, failures do not
        // reach the listener either.
        if (leftCount != null) {
            // getStock supplies the value passed as leftCount.
            processor.mListener.onLeftCount(leftCount.getStock());
        }
    }
}
