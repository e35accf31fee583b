/*
 * Receives the destination list of ProductDestinationData entries once DestinationTask completes.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.destination.ProductDestinationData;

import java.util.List;

public interface DestinationListener {
    void onDestinationsLoaded(List<ProductDestinationData> destinations);
}
