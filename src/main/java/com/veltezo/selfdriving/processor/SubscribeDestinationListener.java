/*
 * Callbacks for loading subscribe-destination data: the SubscribeDestinationResponse when a
 * response arrives, or the HttpException when the request fails.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.subscribecities.SubscribeDestinationResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public interface SubscribeDestinationListener{
    public void onLoadSuccess(SubscribeDestinationResponse response);
    public void onLoadFailed(HttpException ex);
}
