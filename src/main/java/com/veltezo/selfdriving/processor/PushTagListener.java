/*
 * Receives push tag info, or a failure with no detail.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.jpush.PushTagInfo;

public interface PushTagListener {
    void onPushTagLoaded(PushTagInfo data);

    void onPushTagFailed();
}
