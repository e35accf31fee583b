/*
 * Sends an auto-register request and reports the outcome to the owning processor's listener. The
 * listener gets the inherited success flag on a response and false on an HTTP error. A successful
 * response also logs activation 5, unless AppSettings already marks it active.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.model.entity.nearby.AutoRegisterInputInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;

final class AutoRegisterTask extends BaseProcessorV2<AutoRegisterListener>.ProcessorTask<AutoRegisterInputInfo,Object> {

    final AutoRegisterProcessor processor;
    AutoRegisterTask(AutoRegisterProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.AUTO_REGISTER;
    }

    @Override
    protected void requestCallback(Object o, boolean isFromCache) {
        processor.mListener.onAutoRegister(mSuccess);
        // The same argument 5 goes to the check and to the log call, and nothing is logged when
        // mSuccess is false.
        if (mSuccess && !AppSettings.isAppActivated(5)) {
            VeltezoApplication.getInstance().logActivation(5);
        }
    }

    @Override
    protected void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onAutoRegister(false);
    }
}
