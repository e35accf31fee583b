/*
 * Sends phone input to the phone endpoint and ignores both the response and any error, so callers
 * learn nothing of the outcome.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.phone.PhoneData;
import com.veltezo.selfdriving.model.entity.phone.PhoneInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class PhoneTask2 extends BaseProcessorV2<Object>.ProcessorTask<PhoneInputInfo, PhoneData> {
    final PhoneProcessor2 processor;
    PhoneTask2(PhoneProcessor2 processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.PHONE;
    }

    @Override
    protected void requestCallback(PhoneData o, boolean isFromCache) {
    }

    /**
     * This empty override does not call super, so the inherited onError never runs for this task.
     */
    @Override
    protected void onError(HttpException exception) {
    }
}
