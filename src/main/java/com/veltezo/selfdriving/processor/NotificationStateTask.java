/*
 * Task for ApiUrl.NOTIFICATION_STATE that calls onLoadNotificationState with mSuccess, passing the
 * response as received or null after an HttpException.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.notification.NotificationStateData;
import com.veltezo.selfdriving.model.entity.notification.NotificationStateInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

public final class NotificationStateTask extends BaseProcessorV2<NotificationStateListener>.ProcessorTask<NotificationStateInputInfo, NotificationStateData> {

    final NotificationStateProcessor processor;

    public NotificationStateTask(NotificationStateProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.NOTIFICATION_STATE;
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        // The data is null here, while the flag is mSuccess as left by super.onError rather than a
        // fixed false.
        processor.mListener.onLoadNotificationState(mSuccess, null);
    }

    @Override
    protected final void requestCallback(NotificationStateData response, boolean isNetwork) {
        NotificationStateData data = response;
        // The response is forwarded without a null check.
        processor.mListener.onLoadNotificationState(mSuccess, data);	
    }
}
