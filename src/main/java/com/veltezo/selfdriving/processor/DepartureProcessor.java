/*
 * Holds the listener and enclosing instance for DepartureTask; it starts no request itself.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

/**
 * Get departure info.
 */
public final class DepartureProcessor extends BaseProcessorV2<DepartureListener> {

    public DepartureProcessor(Context context) {
        super(context);
    }

}
