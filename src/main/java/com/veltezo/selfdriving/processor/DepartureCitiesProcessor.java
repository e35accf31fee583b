/*
 * Loads departure cities through a DepartureCitiesTask that has a file cache enabled before it
 * runs.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

public final class DepartureCitiesProcessor extends BaseProcessorV2<DepartureCitiesListener> {

    /**
     * Sets no listener; DepartureCitiesTask calls mListener unguarded, so assign it first.
     */
    public DepartureCitiesProcessor(Context context) {
        super(context);
    }

    public final void loadDepartureCities() {
        DepartureCitiesTask task = new DepartureCitiesTask(this);
        // cached for one week
        task.enableFileCache("book_city", "book_city",
                604800000L, true);
        task.executeWithCache(null);
    }
}
