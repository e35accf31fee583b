/*
 * Receives DepartureTask's result, passed through without any null check.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.departure.DepartureData;

public interface DepartureListener {
    void onDepartureLoad(DepartureData departureList);
}
