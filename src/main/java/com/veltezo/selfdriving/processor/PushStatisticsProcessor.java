/*
 * Sends push statistics without reporting back to a listener, so the processor is parameterized
 * with Object; each call starts its own uncached task.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.productdetail.PushStatisticsInputInfo;

public class PushStatisticsProcessor extends BaseProcessorV2<Object> {

    static final String TAG = PushStatisticsProcessor.class.getSimpleName();

    public PushStatisticsProcessor(Context context) {
        super(context);
    }

    public final void sendPushStatistics(PushStatisticsInputInfo inputInfo) {
        PushStatisticsTask task = new PushStatisticsTask(this);
        task.executeWithoutCache(inputInfo);
    }
}
