/*
 * Starts a last-minute subscribe request: each subscribeLastMinute call creates a new
 * LastMinuteSubscribeTask bound to this processor, passes it to checkRestAsyncTask and then
 * executes it with the caller's input.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.lastminutesubscribe.LastMinuteSubscribeInputInfo;

public final class LastMinuteSubscribeProcessor extends BaseProcessorV2<LastMinuteSubscribeListener> {

    public LastMinuteSubscribeProcessor(Context context) {
        super(context);
    }

    public void subscribeLastMinute(LastMinuteSubscribeInputInfo requestInfo) {
        LastMinuteSubscribeTask subscribeTask = new LastMinuteSubscribeTask(this);
        checkRestAsyncTask(subscribeTask);
        subscribeTask.execute(requestInfo);
    }
}
