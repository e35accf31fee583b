/*
 * Starts a limited-purchase filter list request with a LastMinuteQueryInfo built by the caller.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.lastminute.LastMinuteQueryInfo;

/*
 * 限购筛选Processor
 *
 */
public final class LastMinuteFilterProcessor extends BaseProcessorV2<LastMinuteFilterListener> {

    public LastMinuteFilterProcessor(Context context) {
        super(context);
    }

    /**
     * 请求加载限购筛选列表
     *
     * @param queryInfo LastMinuteQueryInfo
     */
    public final void requestLastMinuteFilterList(LastMinuteQueryInfo queryInfo) {
        // Each call builds a new task and hands it to checkRestAsyncTask before execute.
        LastMinuteFilterTask normalTask = new LastMinuteFilterTask(this);
        checkRestAsyncTask(normalTask);
        normalTask.execute(queryInfo);
    }
}
