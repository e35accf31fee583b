/*
 * Fetches KeywordRelatedOutput from ApiUrl.KEYWORD_RELATED and passes it to the
 * KeywordRelatedListener of its processor.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.search.KeywordRelatedInput;
import com.veltezo.selfdriving.model.entity.search.KeywordRelatedOutput;

/**
 * 加载关键词联想Task
 *
 */
public final class KeywordRelatedTask extends BaseProcessorV2<KeywordRelatedListener>.ProcessorTask<KeywordRelatedInput, KeywordRelatedOutput> {

    /**
     * 请求关键词联想处理类
     */
    final KeywordRelatedProcessor processor;

    /**
     * 构造方法
     */
    protected KeywordRelatedTask(final KeywordRelatedProcessor processor) {
        // Binds this inner task to the processor as its enclosing instance.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.KEYWORD_RELATED;
    }

    /**
     * There is no onError override, so failures run only the base handling and no listener method
     * is called.
     */
    @Override
    protected final void requestCallback(KeywordRelatedOutput result, boolean fromCache) {
        // The callback is skipped when no listener is set.
        if (processor.mListener != null) {
            processor.mListener.onKeywordRelatedLoaded(result);
        }
    }
}
