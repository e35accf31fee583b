/*
 * Posts ToggleBindUserIdTokenInputInfo to ApiUrl.TOGGLE_BIND_USER_ID_TOKEN. Errors get only the
 * base task's handling and any response is ignored, so callers learn nothing of the outcome.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.ToggleBindUserIdTokenInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class ToggleBindUserIdTokenTask extends BaseProcessorV2<Object>.ProcessorTask<ToggleBindUserIdTokenInputInfo, Object> {

    ToggleBindUserIdTokenProcessor processor;

    ToggleBindUserIdTokenTask(ToggleBindUserIdTokenProcessor toggleBindUserIdTokenProcessor) {
        toggleBindUserIdTokenProcessor.super();
        this.processor = toggleBindUserIdTokenProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.TOGGLE_BIND_USER_ID_TOKEN;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
    }

    @Override
    protected void requestCallback(Object data, boolean fromCache) {
    }

}
