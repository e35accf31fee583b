package com.veltezo.selfdriving;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.veltezo.selfdriving.ui.activity.AboutAppActivity;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its host: the Application named in the manifest, then the
 * activity of its MAIN/LAUNCHER filter and each activity that the app starts in turn (Driver),
 * against the stand-in server. It prints each screen it ends on with its texts and writes
 * target/screens/N-name.png. It taps nothing: the first start ends on the intro, which waits for
 * the user's tap; the second start is that of a user who has seen the intro (the flag its start
 * button stores is set), and goes on to the main screen. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @ClassRule
    public static final TestRule SERVER = Driver.server();

    @Test
    public void launcherReachesMainScreenWithRecommendedProducts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VeltezoApplication);
        Driver user = new Driver();

        user.launch(false);
        user.on(AboutAppActivity.class);
        user.shot("first-start");

        user.launch(true);
        MainFragmentActivity main = user.on(MainFragmentActivity.class);
        user.shot("second-start");
        ViewPager banner = (ViewPager) main.findViewById(R.id.adpager);
        assertTrue("home banner shows the recommended products", banner.isShown() && banner.getAdapter().getCount() > 0);

        main = (MainFragmentActivity) user.turn();
        banner = (ViewPager) main.findViewById(R.id.adpager);
        assertTrue("the banner again after the device turns", banner.isShown() && banner.getAdapter().getCount() > 0);
    }
}
