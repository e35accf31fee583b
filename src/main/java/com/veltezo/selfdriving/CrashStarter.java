/*
 * Start-up task that VeltezoApplication.onCreate posts. It starts Crashlytics through reflection,
 * logging a warning on failure, then initialises JPush with the application context.
 */
package com.veltezo.selfdriving;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.selfdriving.log.Logger;

import java.lang.reflect.Method;

final class CrashStarter implements Runnable {

    final VeltezoApplication application;

    CrashStarter(VeltezoApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        try {
            // The class is looked up by name, so a build without it only reaches the catch, and
            // JPush still initialises.
            Class<?> crashlytics = Class.forName("com.crashlytics.android.Crashlytics");
            Method start = crashlytics.getDeclaredMethod("start", Context.class);
            start.invoke(crashlytics, this.application);
        } catch (Exception ex) {
            Logger.warn(VeltezoApplication.TAG, "Fail to start crashlytics.", ex);
        }

        // initialize jpush notification
        JPushInterface.init(application.getApplicationContext());
    }
}
