/*
 * Posts a LogActivationInputInfo to ApiUrl.LOG_ACTIVATION. On success or error it calls
 * onActivationLogged with mSuccess and the log type held by the processor.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.dot.LogActivationInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 激活日志上报Task
 *
 */
final class LogActivationTask extends BaseProcessorV2<LogActivationListener>.ProcessorTask<LogActivationInputInfo, Object> {
    /**
     * LogActivationProcessor
     */
    final LogActivationProcessor processor;

    LogActivationTask(final LogActivationProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.LOG_ACTIVATION;
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        // Both paths report the same way and the error itself is not passed on. The type is read
        // from the processor at this moment, not from the input.
        processor.mListener.onActivationLogged(mSuccess, processor.logType);
    }

    @Override
    protected final void requestCallback(Object result, boolean fromCache) {
        processor.mListener.onActivationLogged(mSuccess, processor.logType);
    }

}
