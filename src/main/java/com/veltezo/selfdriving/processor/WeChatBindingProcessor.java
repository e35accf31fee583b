/*
 * Requests WeChat binding for an order. bindWeChat fills a BindingWeChatRequest with the stored
 * app key as the session ID and with the order ID, then runs a new WeChatBindingTask through
 * executeWithoutCache. The constructor sets no listener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.book.BindingWeChatRequest;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * 微信绑定business
 *
 */
public final class WeChatBindingProcessor extends BaseProcessorV2<WeChatBindingListener> {

    public WeChatBindingProcessor(Context context) {
        super(context);
    }

    /**
     * 绑定微信管家
     */
    public final void bindWeChat(int orderId) {
        BindingWeChatRequest bindingWeChatRequest = new BindingWeChatRequest();
        // The session ID is read from AppSettings.getAppKey() at call time, not taken from the
        // context.
        bindingWeChatRequest.setSessionID(AppSettings.getAppKey());
        bindingWeChatRequest.setOrderId(orderId);
        WeChatBindingTask weChatBindingTask = new WeChatBindingTask(this);
        weChatBindingTask.executeWithoutCache(bindingWeChatRequest);
    }

}
