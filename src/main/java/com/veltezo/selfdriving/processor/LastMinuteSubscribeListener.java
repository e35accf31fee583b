/*
 * Callbacks for a last-minute subscribe request: a success flag after a response, or the
 * HttpException on failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.net.error.HttpException;

public interface LastMinuteSubscribeListener {
    void onLastMinuteSubscribeLoaded(boolean isSuccess);
    void onLastMinuteSubscribeLoadedFailed(HttpException e);
}
