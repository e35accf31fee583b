/*
 * Serves only as the enclosing processor that DotTask instances require.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

public final class DotProcessor extends BaseProcessorV2<Object> {

    public DotProcessor(Context context) {
        super(context);
    }

}
