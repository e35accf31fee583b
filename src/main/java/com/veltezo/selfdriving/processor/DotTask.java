/*
 * Sends a DotInputInfo to ApiUrl.DOT; the Void output and empty callback mean nothing reaches any
 * listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.dot.DotInputInfo;

public final class DotTask extends BaseProcessorV2<Object>.ProcessorTask<DotInputInfo,Void> {

    public DotTask(DotProcessor dotProcessor) {
        // Keeps no processor field; the processor is used only as the enclosing instance.
        dotProcessor.super();
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.DOT;
    }

    @Override
    protected void requestCallback(Void response, boolean needCache) {

    }
}
