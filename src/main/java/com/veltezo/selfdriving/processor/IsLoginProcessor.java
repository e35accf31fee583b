package com.veltezo.selfdriving.processor;

import android.content.Context;

/**
 * Login processor class
 */
public final class IsLoginProcessor extends BaseProcessorV2<IsLoginListener> {

    /**
     * Constructor.
     * @param context The context be used by this.
     */
    public IsLoginProcessor(Context context) {
        // Has no request method of its own; it only holds the listener and task maps that
        // IsLoginTask uses.
        super(context);
    }
}
