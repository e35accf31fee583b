/*
 * Checks under Robolectric that the Application the host builds from the manifest is the one the
 * app's static accessor returns, and that its name and both server addresses match the production
 * string resources.
 */
package com.veltezo.selfdriving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.veltezo.selfdriving.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application that the manifest names starts, with its servers from the resource settings. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void manifestApplicationStartsWithServersFromSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Same object, not an equal one, so the static instance is set during the host's creation
        // of the Application.
        assertSame(app, VeltezoApplication.getInstance());
        assertEquals("自驾游", app.getString(R.string.app_name));
        // Compared with the Prod resources, so settings that resolve to any other server address
        // fail here.
        assertEquals(app.getString(R.string.appServerDynamicProd), AppSettings.getAppServerDynamic());
        assertEquals(app.getString(R.string.appServerSsoProd), AppSettings.getAppServerSso());
    }
}
