/*
 * Loads one page of remarks: each call fills a request with the AppSettings app key, the given
 * page number and a limit of 10, then runs a new RemarkTask through executeWithoutCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.remark.MyRemarkRequest;
import com.veltezo.selfdriving.session.AppSettings;

public final class RemarkProcessor extends BaseProcessorV2<RemarkLoadListener> {

    public RemarkProcessor(Context context) {
        super(context);
    }

    public final void loadRemarkPage(int currentPage) {
        MyRemarkRequest inputInfo = new MyRemarkRequest();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setPage(currentPage);
        inputInfo.setLimit(10);
        RemarkTask dataLoader = new RemarkTask(this);
        dataLoader.executeWithoutCache(inputInfo);
    }
}
