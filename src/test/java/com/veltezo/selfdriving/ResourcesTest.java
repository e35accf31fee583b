package com.veltezo.selfdriving;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt builds from src/main/res load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appNameLoadsFromTheResourceApk() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("自驾游", context.getString(R.string.app_name));
        assertEquals("string", context.getResources().getResourceTypeName(R.string.app_name));
    }
}
