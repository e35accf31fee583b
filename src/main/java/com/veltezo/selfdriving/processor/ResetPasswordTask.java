/*
 * Calls the reset password endpoint and reports only the inherited success flag, ignoring the
 * response body.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.ResetPasswordInputInfo;

/**
 * @desction: 重置密码请求任务
 */

final class ResetPasswordTask extends BaseProcessorV2<ResetPasswordListener>.ProcessorTask<ResetPasswordInputInfo, Object> {
    ResetPasswordTask(ResetPasswordProcessor processor) {
        processor.super();

        this.processor = processor;
    }

    final ResetPasswordProcessor processor;

    @Override
    protected final void requestCallback(Object data, boolean isCache) {
        // This class has no onError override, so this callback is the only place in it that calls
        // the listener.
        processor.mListener.onReset(mSuccess);
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.RESET_PASSWORD;
    }
}
