package com.veltezo.selfdriving.util;

/**
 * Result of LocationHelper.startLocation.
 */
public interface LocationCallback {

    /**
     * Called once a location result arrives; on success AppSettings.latitude and longitude hold
     * the new position.
     */
    void onLocationed(boolean isSuccess);
}
