package com.veltezo.selfdriving.processor;

import android.content.Context;

/**
 * Search by id processor.
 */
public final class SearchByIdProcessor extends BaseProcessorV2<SearchByIdListener> {

    /**
     * Constructor.
     *
     * @param context  Context of the app.
     * @param listener callback listener.
     */
    public SearchByIdProcessor(Context context, SearchByIdListener listener) {
        // Set the listener here, because SearchByIdTask calls mListener without a null check.
        super(context);
        mListener = listener;
    }
}
