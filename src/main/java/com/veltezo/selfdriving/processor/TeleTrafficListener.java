/*
 * A single callback receiving TeleTrafficData, or null when the request failed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.activity.TeleTrafficData;

public interface TeleTrafficListener {
    void onTrafficLoaded(TeleTrafficData response);
}
