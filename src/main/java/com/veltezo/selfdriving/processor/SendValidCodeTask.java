/*
 * Asks ApiUrl.SEND_VALID_CODE to send a gift card verification code and passes the
 * SendValidCodeOutPut to the processor's listener through onCodeSend.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.giftcard.SendValidCodeInfo;
import com.veltezo.selfdriving.model.entity.giftcard.SendValidCodeOutPut;

/**
 * 礼品卡验证码 Task
 *
 */
public final class SendValidCodeTask extends BaseProcessorV2<GiftCardValidCodeListener>.ProcessorTask<SendValidCodeInfo, SendValidCodeOutPut> {
    /**
     * Processor
     */
    final GiftCardValidCodeProcessor processor;

    /**
     * 构造方法
     */
    protected SendValidCodeTask(final GiftCardValidCodeProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.SEND_VALID_CODE;
    }

    /**
     * With no onError override, failures run only the base handling and onCodeSend is not called
     * from this class.
     */
    @Override
    protected final void requestCallback(SendValidCodeOutPut sendValidCodeOutPut, boolean fromCache) {
        processor.mListener.onCodeSend(sendValidCodeOutPut);
    }
}
