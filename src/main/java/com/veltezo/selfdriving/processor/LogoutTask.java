/*
 * Sends the session input to ApiUrl.LOGOUT and reports only the success flag through
 * UserListener.logout; there is no onError override, so errors get only the base task's handling.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.SessionInputInfo;

final class LogoutTask extends BaseProcessorV2<UserListener>.ProcessorTask<SessionInputInfo, Object> {

UserProcessor processor;
    LogoutTask(UserProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.LOGOUT;
    }

    @Override
    protected void requestCallback(Object data, boolean fromCache) {
        processor.mListener.logout(mSuccess);
    }
}
