/*
 * Sends a password change to CHANGE_PASSWORD. A returned ChangePasswordResponse goes to
 * onPasswordChanged. An HTTP error goes to onPasswordChangeFailed after the base task's own error
 * handling.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.password.ChangePasswordInputInfo;
import com.veltezo.selfdriving.model.entity.password.ChangePasswordResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 修改密码task
 *
 */
public final class PasswordChangeTask extends BaseProcessorV2
        <PasswordChangeListener>.ProcessorTask<ChangePasswordInputInfo, ChangePasswordResponse> {

    PasswordChangeProcessor processor;

    public PasswordChangeTask(PasswordChangeProcessor processor) {
        // The qualified super call binds the inner ProcessorTask to the given processor.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.CHANGE_PASSWORD;
    }

    @Override
    protected final void requestCallback(ChangePasswordResponse data, boolean isCacheData) {
        processor.mListener.onPasswordChanged(data);
    }

    @Override
    protected final void onError(HttpException exception) {
        // The base handling runs first. The listener then gets a failure with no details, since
        // the exception is not passed on.
        super.onError(exception);
        processor.mListener.onPasswordChangeFailed();
    }
}
