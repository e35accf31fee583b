/*
 * Resolves the current city from GPS input through a new CurrentCityTask per call, reporting to
 * the constructor's listener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.GPSInputInfo;

/**
 * Get current city
 */
public final class CurrentCityProcessor extends BaseProcessorV2<CurrentCityListener> {

    public CurrentCityProcessor(Context context, CurrentCityListener listener) {
        super(context);
        // Must be non-null: CurrentCityTask calls it unguarded.
        mListener = listener;
    }

    public final void loadCurrentCity(GPSInputInfo gpsInputInfo) {
        CurrentCityTask task = new CurrentCityTask(this);
        checkRestAsyncTask(task);
        task.execute(gpsInputInfo);
    }
}
