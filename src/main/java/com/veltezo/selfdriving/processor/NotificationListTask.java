/*
 * Task for ApiUrl.NOTIFICATION_LIST that calls onLoadNotificationList with mSuccess, passing the
 * response as received or null after an HttpException.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.notification.NotificationListData;
import com.veltezo.selfdriving.model.entity.notification.NotificationListInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

public final class NotificationListTask extends BaseProcessorV2<NotificationListListener>.ProcessorTask<NotificationListInputInfo, NotificationListData> {

    final NotificationListProcessor processor;

    public NotificationListTask(NotificationListProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.NOTIFICATION_LIST;
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        // The flag is mSuccess as it stands after super.onError rather than a fixed false.
        processor.mListener.onLoadNotificationList(mSuccess, null);
    }

    @Override
    protected final void requestCallback(NotificationListData response, boolean isNetwork) {
        NotificationListData data = response;
        // The response is forwarded unchecked, so the listener receives it even when it is null.
        processor.mListener.onLoadNotificationList(mSuccess, data);		
    }
}
