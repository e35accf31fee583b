/*
 * Holds the context and JoinGroupListener for join-group requests, adding nothing to the base
 * processor.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * Join group processor.
 */
public final class JoinGroupProcessor extends BaseProcessorV2<JoinGroupListener> {

    /**
     * Constructor of JoinGroupProcessor.
     */
    public JoinGroupProcessor(Context context) {
        super(context);
    }
}
