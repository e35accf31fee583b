/*
 * Loads the destination tree for a product type and start city through a cached DestinationTask.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.destination.DestinationInputInfo;

public final class DestinationProcessor extends BaseProcessorV2<DestinationListener> {

    public DestinationProcessor(Context context) {
        super(context);
    }

    public final void loadDestinations(DestinationInputInfo destinationInputInfo) {
        // The input is read for the cache names before the request, so it must be non-null;
        // entries are held 86400000 ms, which is 24 × 3600 × 1000.
        DestinationTask task = new DestinationTask(this);
        // cached for one day
        task.enableFileCache("destination_tree/"
                        + destinationInputInfo.getProductType(), destinationInputInfo.getStartCity(),
                86400000L, true);
        task.executeWithCache(destinationInputInfo);

    }

}
