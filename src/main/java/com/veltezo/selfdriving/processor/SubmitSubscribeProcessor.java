/*
 * Builds a SubmitSubscribeRequest for one city and runs it in a new SubmitSubscribeTask, which
 * carries the city id and direction so the listener can match each result to its request.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.subscribecities.SubmitSubscribeRequest;

public final class SubmitSubscribeProcessor extends BaseProcessorV2<SubmitSubscribeListener> {

    public SubmitSubscribeProcessor(Context context) {
        super(context);
    }

    public void submit(String sessionID, String token, int cityID, int action){
        SubmitSubscribeRequest request = new SubmitSubscribeRequest();
        request.setSessionID(sessionID);
        request.setToken(token);
        request.setDeviceType(1);
        request.setAction(action);
        request.setItemId(cityID);
        request.setItemType(1);
        SubmitSubscribeTask mTask = new SubmitSubscribeTask(this, cityID);
        // Only action 1 counts as subscribe; for example, action 0 or 2 sets subscribe to false.
        mTask.subscribe = action == 1;
        mTask.execute(request);
    }
}
