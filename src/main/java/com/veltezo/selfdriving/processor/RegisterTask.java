/*
 * Sends registration input to ApiUrl.REGISTER and reports to UserListener.onRegister. A response
 * delivers mSuccess and the server message; an HttpException delivers false with a null message.
 * On success the app activation is logged when AppSettings does not already report it.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.RegisterInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.session.AppSettings;

final class RegisterTask extends BaseProcessorV2<UserListener>.ProcessorTask<RegisterInputInfo, String> {

    UserProcessor processor;
    RegisterTask(UserProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.REGISTER;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
        // Passes false with a null message, so the listener must handle a null message on this
        // path.
        processor.mListener.onRegister(false, null);
    }

    @Override
    protected void requestCallback(String data, boolean fromCache) {
        // The listener shows the server's message, on success and on failure.
        processor.mListener.onRegister(mSuccess, mErrorMsg);
        //如果是非激活用户则激活并记录激活方式为注册
        if (mSuccess && !AppSettings.isAppActivated(5)) {
            VeltezoApplication.getInstance().logActivation(5);
        }
    }
}
