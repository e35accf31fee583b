package com.veltezo.selfdriving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltezo.selfdriving.ui.activity.AboutAppActivity;
import com.veltezo.selfdriving.ui.activity.LaunchActivity;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.standin.server.StandInServer;

import android.support.v4.view.ViewPager;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, with Robolectric as its host: the Application named in the manifest, then the
 * activity of its MAIN/LAUNCHER filter, each activity that the app starts in turn, with the main
 * looper and background tasks running, against the stand-in server. For each screen it prints the
 * class and the texts it shows and writes target/screens/N-Class.png. It taps nothing: the first
 * start ends on the intro, which waits for the user's tap; the second start is that of a user who
 * has seen the intro (the flag its start button stores is set), and goes on to the main screen. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private final List<String> shown = new ArrayList<>();

    /** The server is up before the host creates the Application, as the app's servers are. */
    @BeforeClass
    public static void startServer() throws IOException {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void setUpDevice() {
        // the host device's identity, as a phone has one
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("358240051111110");
    }

    @Test
    public void launcherReachesMainScreenWithRecommendedProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VeltezoApplication);

        Activity first = start(app);
        assertEquals(AboutAppActivity.class, first.getClass());

        // A returning user: the intro's start button has stored that the intro was seen.
        PreferenceUtils.putBoolean("is_first_launch", false, app);
        Activity main = start(app);
        assertEquals(MainFragmentActivity.class, main.getClass());
        ViewPager banner = (ViewPager) main.findViewById(R.id.adpager);
        assertTrue("home banner shows the recommended products", banner.isShown() && banner.getAdapter().getCount() > 0);
    }

    /** Opens the app from its launcher and follows the activities it starts; returns the last. */
    private Activity start(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        Activity current = null;
        while (intent != null) {
            current = (Activity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            intent = runUntilNextActivity(app);
            show(current.getClass().getName(), current.getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                show(current.getClass().getName() + " dialog", dialog.getWindow().getDecorView());
            }
        }
        return current;
    }

    /**
     * Runs the main looper (its clock included) and lets background tasks finish, for up to ten
     * seconds of app time; returns the next activity the app started, or null.
     */
    private Intent runUntilNextActivity(Application app) throws InterruptedException {
        Intent next = null;
        for (int step = 0; step < 200 && next == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null) {
            // screens that came up are left to settle before they are shown
            for (int step = 0; step < 20; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        }
        return next;
    }

    private void show(String name, View root) throws IOException {
        shown.add(name);
        System.out.println("== screen " + shown.size() + ": " + name);
        for (String text : texts(root, new ArrayList<String>())) {
            System.out.println("   " + text);
        }
        int width = Math.max(root.getWidth(), 320);
        int height = Math.max(root.getHeight(), 480);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, shown.size() + "-" + name.replaceAll(".*[. ]", "") + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file);
    }

    /** The texts of the visible text views under view, in layout order. */
    private static List<String> texts(View view, List<String> into) {
        if (!view.isShown()) {
            return into;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                into.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
        return into;
    }
}
