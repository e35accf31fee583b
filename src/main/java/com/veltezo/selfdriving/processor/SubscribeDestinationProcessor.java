/*
 * Loads subscribe-destination data: subscribeDestination fills a SubscribeDestinationRequest with
 * the session id, token and device type 1, passes a new SubscribeDestinationTask to
 * checkRestAsyncTask and executes it with that request.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.subscribecities.SubscribeDestinationRequest;

public final class SubscribeDestinationProcessor extends BaseProcessorV2<SubscribeDestinationListener> {

    public SubscribeDestinationProcessor(Context context) {
        super(context);
    }

    public void subscribeDestination(String sessionID, String token){
        SubscribeDestinationRequest request = new SubscribeDestinationRequest();
        request.setSessionID(sessionID);
        request.setToken(token);
        request.setDeviceType(1);
        SubscribeDestinationTask mTask = new SubscribeDestinationTask(this);
        checkRestAsyncTask(mTask);
        mTask.execute(request);
    }
}
