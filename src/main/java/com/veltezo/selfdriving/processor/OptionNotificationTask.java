/*
 * Task for ApiUrl.OPTION_NOTIFICATION whose String response is ignored; both outcomes report only
 * mSuccess to onNoticesOptioned.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.notification.OptionNotificationInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 选择通知设置数据加载
 *
 */
public final class OptionNotificationTask extends BaseProcessorV2<OptionNoticeListener>
        .ProcessorTask<OptionNotificationInputInfo, String> {

    final OptionNotificationProcessor processor;

    public OptionNotificationTask(OptionNotificationProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.OPTION_NOTIFICATION;
    }

    @Override
    protected final void requestCallback(String notificationList, boolean success) {
        processor.mListener.onNoticesOptioned(mSuccess);
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        // After super.onError the flag is passed as it stands rather than a fixed false.
        processor.mListener.onNoticesOptioned(mSuccess);
    }
}
