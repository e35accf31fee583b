/*
 * Submits chosen notice settings: submitNotices wraps a non-empty list with the token and app key
 * from AppSettings and runs a new OptionNotificationTask through executeWithoutCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.notification.Notice;
import com.veltezo.selfdriving.model.entity.notification.OptionNotificationInputInfo;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.List;

/**
 * 选择通知设置数据处理
 *
 */
public final class OptionNotificationProcessor extends BaseProcessorV2<OptionNoticeListener> {

    public OptionNotificationProcessor(Context context) {
        super(context);
    }

    /**
     * 选择通知设置数据
     *
     * @param noticeList 需要选择的通知设置项的列表数据
     */
    public final void submitNotices(List<Notice> noticeList) {
        // An empty list sends nothing and calls no listener; a null list throws
        // NullPointerException at this check.
        if (!noticeList.isEmpty()) {
            OptionNotificationInputInfo inputInfo = new OptionNotificationInputInfo();
            inputInfo.setToken(AppSettings.getToken());
            inputInfo.setSessionID(AppSettings.getAppKey());
            inputInfo.setNoticeList(noticeList);
            OptionNotificationTask dataLoader = new OptionNotificationTask(this);
            dataLoader.executeWithoutCache(inputInfo);
        }
    }
}
