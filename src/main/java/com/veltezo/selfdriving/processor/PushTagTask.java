/*
 * Loads push tags from PUSH_TAG for the owning PushTagProcessor. It reports the data on a reply
 * and onPushTagFailed after base error handling. Neither callback checks the listener for null, so
 * it must be set before the task runs.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.jpush.PushTagInfo;
import com.veltezo.selfdriving.model.entity.jpush.PushTagInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class PushTagTask extends BaseProcessorV2<PushTagListener>.ProcessorTask<PushTagInputInfo, PushTagInfo> {

    PushTagProcessor processor;

    PushTagTask(PushTagProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.PUSH_TAG;
    }

    @Override
    protected final void requestCallback(PushTagInfo data, boolean fromCache) {
        processor.mListener.onPushTagLoaded(data);
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onPushTagFailed();
    }
}
