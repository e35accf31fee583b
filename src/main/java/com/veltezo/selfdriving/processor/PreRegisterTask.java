/*
 * Sends pre-registration input to ApiUrl.PRE_REGISTER and reports mSuccess with mErrorCode to
 * UserListener.onPreRegister, so the listener can tell failure reasons apart by code; the response
 * body is not read.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.PreRegisterInputInfo;

final class PreRegisterTask extends BaseProcessorV2<UserListener>.ProcessorTask<PreRegisterInputInfo, Object> {

    UserProcessor processor;
    PreRegisterTask(UserProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.PRE_REGISTER;
    }

    @Override
    protected void requestCallback(Object data, boolean fromCache) {
        processor.mListener.onPreRegister(mSuccess, mErrorCode);
    }
}
