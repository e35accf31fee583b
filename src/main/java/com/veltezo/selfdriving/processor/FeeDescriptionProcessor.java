/*
 * Provides the listener and enclosing instance that GroupFeeDescriptionTask needs; starts no
 * request itself.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

public final class FeeDescriptionProcessor extends BaseProcessorV2<GroupFeeDescriptionListener> {

    public FeeDescriptionProcessor(Context context) {
        super(context);
    }
}
