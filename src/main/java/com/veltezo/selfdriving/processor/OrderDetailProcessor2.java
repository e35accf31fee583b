/*
 * Holds the listener for OrderDetailTask; it has no load method, so callers construct that task
 * with it.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

/**
 * The type Order detail processor2.
 */
public final class OrderDetailProcessor2 extends BaseProcessorV2<OrderDetailListener> {
    public OrderDetailProcessor2(Context context) {
        super(context);
    }
}
