/*
 * Confirms a gift card verification code with ApiUrl.VERIFY_VALID_CODE and hands the
 * VerifyValidOutPut to the processor's listener through onVerifyConfirm.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.giftcard.VerifyValidInfo;
import com.veltezo.selfdriving.model.entity.giftcard.VerifyValidOutPut;

/**
 * 礼品卡验证确认Task
 *
 */
public final class VerifyValidCodeTask extends BaseProcessorV2<GiftCardValidCodeListener>.ProcessorTask<VerifyValidInfo, VerifyValidOutPut> {
    /**
     * Processor
     */
    final GiftCardValidCodeProcessor processor;

    /**
     * 构造方法
     */
    protected VerifyValidCodeTask(final GiftCardValidCodeProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.VERIFY_VALID_CODE;
    }

    /**
     * onError is not overridden, so failures run only the base handling. The output is passed on
     * without a null check.
     */
    @Override
    protected final void requestCallback(VerifyValidOutPut verifyValidOutPut, boolean fromCache) {
        processor.mListener.onVerifyConfirm(verifyValidOutPut);
    }
}
