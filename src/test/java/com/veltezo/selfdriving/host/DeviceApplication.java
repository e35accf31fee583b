package com.veltezo.selfdriving.host;

import android.provider.Settings;

import com.veltezo.selfdriving.VeltezoApplication;

/**
 * Host part: the manifest's Application as a phone starts it. A phone has its ANDROID_ID in the
 * secure settings before any app runs (the app's push token and JPush alias); Robolectric's
 * settings start without one.
 */
public class DeviceApplication extends VeltezoApplication {

    public static final String ANDROID_ID = "5f2c9a7e31d04b68";

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        super.onCreate();
    }
}
