/*
 * Subscribe or unsubscribe results, each carrying the direction flag and the item id the request
 * was made for.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.net.error.HttpException;

public interface SubmitSubscribeListener {
    void onSubmitSuccess(Object object, boolean subscribe, int itemId);
    void onSubmitFailed(HttpException ex, boolean subscribe, int itemId);
}
