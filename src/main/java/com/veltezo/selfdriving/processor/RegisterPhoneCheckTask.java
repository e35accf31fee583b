/*
 * Checks whether a phone number is registered, for RegisterPhoneProcessor, and reports the
 * server's success flag to its listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.book.CheckRegisterInputPhone;

/**
 * Check register phone task.
 */
final class RegisterPhoneCheckTask extends BaseProcessorV2<RegisterPhoneListener>.ProcessorTask<CheckRegisterInputPhone, Object> {

    final RegisterPhoneProcessor processor;

    RegisterPhoneCheckTask(RegisterPhoneProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.CHECK_REGISTER_PHONE;
    }

    @Override
    protected final void requestCallback(Object data, boolean loadFromCache) {
        // There is no onError override, so a transport or parse failure only shows the base toast
        // and this listener is never called.
        processor.mListener.onRegisterPhoneChecked(mSuccess);
    }
}
