package com.veltezo.selfdriving.host;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.List;

/**
 * Host part: Robolectric names the app's running process after the package, where Android names
 * it after the manifest's android:process. This reports the manifest's name, as a device does.
 */
@Implements(ActivityManager.class)
public class ShadowManifestProcess extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<RunningAppProcessInfo> getRunningAppProcesses() {
        List<RunningAppProcessInfo> processes = super.getRunningAppProcesses();
        ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();
        for (RunningAppProcessInfo process : processes) {
            if (process.processName.equals(app.packageName)) {
                process.processName = app.processName;
            }
        }
        return processes;
    }
}
