package com.veltezo.selfdriving.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a location request on a LocationClient and hands the result to a LocationCallback.
 */
public final class LocationHelper {

    private static final Map<LocationClient, BDLocationListener> LISTENERS =
            new HashMap<LocationClient, BDLocationListener>();

    private LocationHelper() {
    }

    /**
     * Registers a listener on the client and starts it (or, when it already runs, asks it for a
     * new fix). When a GPS or network fix arrives its coordinates are stored in
     * AppSettings.latitude / longitude and the callback gets true; any other answer gives false.
     */
    public static void startLocation(final LocationCallback callback, LocationClient client) {
        removeLocationListener(client);
        BDLocationListener listener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                int type = location == null ? 0 : location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
                    AppSettings.latitude = location.getLatitude();
                    AppSettings.longitude = location.getLongitude();
                    callback.onLocationed(true);
                } else {
                    callback.onLocationed(false);
                }
            }
        };
        synchronized (LISTENERS) {
            LISTENERS.put(client, listener);
        }
        client.registerLocationListener(listener);
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    /**
     * Removes the listener startLocation registered on the client, if any.
     */
    public static void removeLocationListener(LocationClient client) {
        BDLocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(client);
        }
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }
}
