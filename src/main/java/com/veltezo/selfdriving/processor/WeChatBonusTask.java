/*
 * Checks WeChat bonus data for WeChatBonusProcessor and sends the outcome to one of two listener
 * callbacks. It reports success with the data when the server flags success, and failure
 * otherwise, including after a transport or parse error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusData;
import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusRequest;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Weixin bonus task.
 */
public final class WeChatBonusTask extends
        BaseProcessorV2<WeChatBonusListener>.ProcessorTask<CheckWeChatBonusRequest, CheckWeChatBonusData> {

    final WeChatBonusProcessor processor;

    /**
     * Constructor.
     * @param processor The processor that owns this task.
     */
    protected WeChatBonusTask(WeChatBonusProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.CHECK_WECHAT_BONUS;
    }

    @Override
    protected final void requestCallback(CheckWeChatBonusData data, boolean loadFromCache) {
        // A reply without a transport error can still have mSuccess set to false. That case is
        // reported as a failure, and its data is not passed on.
        if(mSuccess){
            if(processor.mListener != null) {
                processor.mListener.onCheckWeChatBonusSuccess(data);
            }
        } else {
            if(processor.mListener != null) {
                processor.mListener.onCheckWeChatBonusFailed();
            }
        }
    }

    @Override
    protected final void onError(HttpException error) {
        // Failure is reported after the base toast, so the listener also hears of transport
        // errors.
        super.onError(error);
        if(processor.mListener != null) {
            processor.mListener.onCheckWeChatBonusFailed();
        }
    }
}
