/*
 * Holds the TeleTrafficListener and acts as the enclosing instance for TeleTrafficTask.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

public final class TeleTrafficProcessor extends BaseProcessorV2<TeleTrafficListener>{

    public TeleTrafficProcessor(Context context) {
        super(context);
    }
}
