/*
 * Sends the binding request to BIND_WECHAT and answers the listener through onBinded. A non-null
 * result passes its binded flag, prompt and code. A null result, a not-logged-in signal and an
 * HTTP error all become binded false with a null prompt and a null code, so the listener gets the
 * same callback shape on each of these paths.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.book.BindingWeChatData;
import com.veltezo.selfdriving.model.entity.book.BindingWeChatRequest;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 *  微信绑定task
 *
 */
final class WeChatBindingTask extends
        BaseProcessorV2<WeChatBindingListener>.ProcessorTask<BindingWeChatRequest, BindingWeChatData> {

    WeChatBindingProcessor processor;

    WeChatBindingTask(WeChatBindingProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.BIND_WECHAT;
    }

    @Override
    protected final void requestCallback(BindingWeChatData weChatBinding, boolean isCacheData) {
        // A null result is reported as not bound, with a null prompt and a null code.
        if (weChatBinding != null) {
            processor.mListener.onBinded(weChatBinding.getBinded(), weChatBinding.getBindPrompt(),
                    weChatBinding.getBindCode());
        } else {
            processor.mListener.onBinded(false, null, null);
        }
    }

    /**
     * Not being logged in reports the same unbound result.
     */
    @Override
    protected final void onNotLogin() {
        processor.mListener.onBinded(false, null, null);
    }

    @Override
    protected final void onError(HttpException exception) {
        // The base onError is not called here, and the error is reported only as an unbound
        // result.
        processor.mListener.onBinded(false, null, null);
    }
}
