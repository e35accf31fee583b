/*
 * Sends a sign-notice request for one order, without cache, and leaves the reply to
 * SignNoticeTask, which reports to this processor's mListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.SignNoticeRequest;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * Sign notice processor.
 */
public final class SignNoticeProcessor extends BaseProcessorV2<SignNoticeListener> {

    /**
     * @param context    Context
     */
    public SignNoticeProcessor(Context context) {
        super(context);
    }

    /**
     * @param orderId      orderId
     * @param orderType          orderType
     */
    public void signNotice(int orderId, int orderType) {
        // The task calls mListener without a null check, so a listener must be assigned before
        // this request completes.
        SignNoticeRequest noticeRequest = new SignNoticeRequest();
        noticeRequest.setSessionID(AppSettings.getAppKey());
        noticeRequest.setOrderId(orderId);
        noticeRequest.setOrderType(orderType);

        SignNoticeTask task = new SignNoticeTask(this);
        task.executeWithoutCache(noticeRequest);
    }
}
