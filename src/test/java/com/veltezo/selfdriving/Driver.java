package com.veltezo.selfdriving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.DriveProductDetailActivity;
import com.veltezo.selfdriving.ui.customview.HeaderSearchView;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.standin.server.StandInServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the app as a user does, with Robolectric as its host: the launcher intent, then the
 * taps and typing on the real views of the screen in front, following each activity the app
 * starts (built with setup(), as the system would) and going back to the one below when a screen
 * finishes (its result handed back, as the system does). Texts of the screen and its dialogs,
 * toasts and PNG shots (target/screens/) show what the user sees. The stand-in server must be
 * running where the app's server settings point (StandInServer.start()).
 */
public final class Driver {

    public final Application app = RuntimeEnvironment.getApplication();

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private int shots;
    private boolean away;
    private boolean launched;
    private WebView web;
    private final Map<View, Object> shownHtml = new WeakHashMap<>();
    private String page;
    /** The address the web view was asked to load, as page() last fetched it. */
    public String asked;
    /** The web view's cookies (the SSO address signs the page in with one). */
    private final CookieManager cookies = new CookieManager();

    /** Intents the app sent to other apps (dialer, browser, market), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * The stand-in server, up before the set-up of the test class (as its @ClassRule: before the
     * host creates the Application, as the app's servers are) or of each test (as its @Rule), and
     * stopped after it.
     */
    public static TestRule server() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                StandInServer.start();
            }

            @Override
            protected void after() {
                StandInServer.stop();
            }
        };
    }

    public Driver() {
        // the host device's identity, as a phone has one
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("358240051111110");
    }

    /** The screen in front. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The device turns: the screen in front is made again from its saved state. */
    public Activity turn() {
        stack.get(stack.size() - 1).recreate();
        return settle();
    }

    /**
     * Opens the app from its launcher; a returning user (who has seen the intro) ends on the main
     * screen, with the city dialog of the location stand-in's "no location" dismissed when asked.
     */
    public Activity launch(boolean returning) {
        // the screens of an earlier run are closed; the first launch of a test is a new process
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.remove(i).pause().stop().destroy();
            requestCodes.remove(i);
        }
        if (!launched) {
            newProcess();
            launched = true;
        }
        PreferenceUtils.putBoolean("is_first_launch", !returning, app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent, -1);
        return settle();
    }

    /**
     * A new process: AppSettings' in-memory copies (session key, login flag, cities, coupon
     * campaign, hotline) go back to their start values, which the JVM would keep from an earlier
     * test. A test class whose server outlives a test calls it after each test too: the host
     * creates the next test's Application, which activates and queries its session, before the
     * app is launched.
     */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(AppSettings.class, "appKey", "");
        for (String name : new String[] {"defaultCity", "defaultCityCode", "currentCity", "currentCityCode",
                "phoneNumber", "realName"}) {
            ReflectionHelpers.setStaticField(AppSettings.class, name, null);
        }
        ReflectionHelpers.setStaticField(AppSettings.class, "verboseLogging", false);
        ReflectionHelpers.setStaticField(AppSettings.class, "couponActivityAvailable", false);
        ReflectionHelpers.setStaticField(AppSettings.class, "servicePhoneNumber", "4000000000");
    }

    /** Launches as a returning user and dismisses the start's city dialog: the main screen. */
    public Activity home() {
        launch(true);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.dismiss();
            settle();
        }
        return current();
    }

    /** Opens an activity for an intent that the system delivers (launcher, push, deep link). */
    public Activity deliver(Intent intent) {
        open(intent, -1);
        return settle();
    }

    private void open(Intent intent, int requestCode) {
        if (!stack.isEmpty() && !away) {
            stack.get(stack.size() - 1).pause().stop();
        }
        away = false;
        front(intent.getComponent());
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no such activity: " + intent, e);
        }
        System.out.println("== opened " + cls.getName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requestCodes.add(requestCode);
    }

    /**
     * Lets the app run (main looper with its clock, background tasks) for up to three seconds of
     * app time; follows each activity it starts and each screen that finishes. Returns the screen
     * in front.
     */
    public Activity settle() {
        return settle(3000);
    }

    public Activity settle(int millis) {
        for (int waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
            if (follow()) {
                waited = 0;
            }
        }
        return current();
    }

    /**
     * Builds the activity the app started (or runs the service it started, as the system does),
     * or drops the finished one; true when any happened.
     */
    private boolean follow() {
        if (current() != null) {
            showHtml(current().getWindow().getDecorView());
        }
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            ServiceController<? extends Service> service = services.get(serviceClass(started));
            if (service == null) {
                service = Robolectric.buildService(serviceClass(started), started).create();
                services.put(service.get().getClass(), service);
            }
            service.withIntent(started).startCommand(0, services.size());
            return true;
        }
        // screens below the top that finished are gone
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
                requestCodes.remove(i);
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(app).getNextStartedActivityForResult();
            int requestCode = -1;
            if (forResult != null && forResult.intent.filterEquals(next)) {
                requestCode = forResult.requestCode;
            }
            if (next.getComponent() == null) {
                System.out.println("   (intent for another app: " + next + ")");
                outside.add(next);
                return false;
            }
            if (singleTask(next)) {
                return true;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                clearTo(next.getComponent().getClassName());
            }
            open(next, requestCode);
            return true;
        }
        Activity top = current();
        if (top != null && top.isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            ShadowActivity shadow = shadowOf(finished.get());
            finished.pause().stop().destroy();
            Activity below = current();
            if (requestCode >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, below, "onActivityResult",
                        ClassParameter.from(int.class, requestCode),
                        ClassParameter.from(int.class, shadow.getResultCode()),
                        ClassParameter.from(Intent.class, shadow.getResultIntent()));
            }
            stack.get(stack.size() - 1).restart().start().resume();
            return true;
        }
        return false;
    }

    /**
     * HTML that the app hands a web view (loadDataWithBaseURL) needs no fetch: the web view shows
     * it and reports the page started and finished to the app's client, as a device's does.
     */
    private void showHtml(View view) {
        if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL html = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            WebViewClient client = shadowOf((WebView) view).getWebViewClient();
            if (html != null && shownHtml.put(view, html) != html && client != null) {
                String url = html.baseUrl == null ? "about:blank" : html.baseUrl;
                client.onPageStarted((WebView) view, url, null);
                client.onPageFinished((WebView) view, url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showHtml(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no such service: " + intent, e);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP: the system finishes the screen of that class in the stack and the
     * ones above it (a standard screen is then made anew).
     */
    private void clearTo(String className) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(className)) {
                for (boolean top = true; stack.size() > i; top = false) {
                    ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                    requestCodes.remove(requestCodes.size() - 1);
                    (top ? gone.pause().stop() : gone).destroy();
                }
                if (!stack.isEmpty()) {
                    // open() stops the screen in front, as it does for a started screen
                    stack.get(stack.size() - 1).restart().start().resume();
                }
                return;
            }
        }
    }

    /** A singleTask screen in the stack takes the intent through onNewIntent, the screens above it gone. */
    private boolean singleTask(Intent next) {
        try {
            if (app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode
                    != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(next.getComponent().getClassName())) {
                boolean onTop = i == stack.size() - 1;
                for (boolean top = true; stack.size() > i + 1; top = false) {
                    ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                    requestCodes.remove(requestCodes.size() - 1);
                    (top ? gone.pause().stop() : gone).destroy();
                }
                System.out.println("== back to " + next.getComponent().getClassName());
                if (onTop) {
                    stack.get(i).pause().newIntent(next).resume();
                } else {
                    stack.get(i).newIntent(next).restart().start().resume();
                }
                return true;
            }
        }
        return false;
    }

    /** Hands an activity result to the screen in front, as the system does after a picker. */
    public Activity result(int requestCode, int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(Activity.class, current(), "onActivityResult",
                ClassParameter.from(int.class, requestCode), ClassParameter.from(int.class, resultCode),
                ClassParameter.from(Intent.class, data));
        return settle();
    }

    /** The Back key (to the dialog in front, when one is shown). */
    public Activity back() {
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return settle();
        }
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /** The view with this id on the screen in front (or in its shown dialog or popup); fails if absent. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        View view = null;
        Dialog dialog = shownDialog();
        if (dialog != null) {
            view = dialog.findViewById(id);
        }
        PopupWindow popup = shownPopup();
        if (view == null && popup != null) {
            view = popup.getContentView().findViewById(id);
        }
        if (view == null) {
            view = current().findViewById(id);
        }
        if (view != null && !view.isShown()) {
            // rows of a list repeat their ids: the one the user sees
            View shown = findShown(current().getWindow().getDecorView(), id);
            view = shown != null ? shown : view;
        }
        assertNotNull("no view " + app.getResources().getResourceName(id) + " on " + current(), view);
        return (T) view;
    }

    private static View findShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Home key: the screen in front is stopped, the home screen's task comes to the front. */
    public void leave() {
        stack.get(stack.size() - 1).pause().stop();
        away = true;
        front(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));
        settle();
    }

    /** The task in front as the host lists it (getRunningTasks), with this screen on top. */
    private void front(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Plays the web view of the screen in front as a browser: fetches from the stand-in the
     * address the app last asked it to load (following redirects), then hands the app's clients
     * what a web view reports: page started, its title, page finished (the address it ended on).
     * Returns the page's HTML.
     */
    public String page() throws IOException {
        web = webView(current().getWindow().getDecorView());
        assertNotNull("no web view on " + current(), web);
        asked = shadowOf(web).getLastLoadedUrl();
        CookieHandler before = CookieHandler.getDefault();
        CookieHandler.setDefault(cookies);
        HttpURLConnection http = (HttpURLConnection) new URL(asked).openConnection();
        try {
            assertEquals("page " + asked, 200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            CookieHandler.setDefault(before);
        }
        String url = http.getURL().toString();
        System.out.println("== page " + url + "\n   " + page.replaceAll("<[^>]*>", " ").replaceAll(" +", " "));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(page);
        if (title.find() && shadowOf(web).getWebChromeClient() != null) {
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, unescape(title.group(1)));
        }
        client.onPageFinished(web, url);
        settle();
        return page;
    }

    /**
     * Taps the link with this text (the index-th of them) on the page last loaded: the web view
     * hands its address to the app's WebViewClient, and loads it itself when the app leaves it.
     */
    public Activity link(String text, int index) {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page);
        for (int i = 0; i <= index; i++) {
            assertTrue("no link \"" + text + "\" (" + i + ") on the page: " + page, link.find());
        }
        String href = unescape(link.group(1));
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href)) {
            web.loadUrl(href);
        }
        return settle();
    }

    private static String unescape(String html) {
        return html.replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&");
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the login screen: the account, the password, 登录. */
    public Activity logIn(String id, String password) {
        type(R.id.edit_login_id, id);
        type(R.id.edit_login_password, password);
        return tap(R.id.btn_login);
    }

    /** From the main screen: the user tab, its login button, then logIn. */
    public Activity logInFromUserTab(String id, String password) {
        tap(R.id.rbt_user_center);
        tap(R.id.txt_user_center_login_button);
        return logIn(id, password);
    }

    /** From the main screen: a product by its number, typed in the search tab; its detail. */
    public Activity openByNumber(String number) {
        tap(R.id.rbt_search);
        EditText field = ((HeaderSearchView) view(R.id.lv_header)).getSearchEditText();
        type(field, number);
        pressSearch(field);
        return on(DriveProductDetailActivity.class);
    }

    /** Taps the view with this id; it must be shown. */
    public Activity tap(int id) {
        return tap(view(id));
    }

    public Activity tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        // a finger can't tap what has no size
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        // a radio button or check box takes the tap by changing its state, with or without a listener
        assertTrue("tap not taken: " + view, view.performClick() || view instanceof Checkable);
        return settle();
    }

    /** Taps the shown view that carries this text (a button, a row, a tab, a dialog button). */
    public Activity tapText(String text) {
        View view = withText(text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // a row of a list
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                return tapRow(list, list.getPositionForView(view));
            }
            view = (View) view.getParent();
        }
        return tap(view);
    }

    /** Presses and holds the shown view that carries this text (a message, a row). */
    public Activity longPress(String text) {
        View view = withText(text);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue("long press not taken: " + view, view.performLongClick());
        return settle();
    }

    /** The shown view with this text: in the dialog, a popup window, else the screen. */
    private View withText(String text) {
        View view = null;
        Dialog dialog = shownDialog();
        if (dialog != null) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        // a popup window (a menu over the screen) is a window of its own
        View popup = popup();
        if (view == null && popup != null) {
            view = find(popup, text);
        }
        if (view == null) {
            view = find(current().getWindow().getDecorView(), text);
        }
        assertNotNull("no \"" + text + "\" shown on " + current() + ": " + texts(), view);
        return view;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drags a finger over the view by dy pixels, from near its top when dy is positive (a pull
     * down, as to refresh), from near its bottom when negative; 0 touches its centre.
     */
    public Activity drag(int id, float dy) {
        View view = view(id);
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 1f : dy < 0 ? view.getHeight() - 1f : view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x,
                    y + dy * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        return settle();
    }

    /**
     * Swipes the pager (a banner) to this page and taps it: the view laid out at the page's place
     * (the host draws no frames, so a page turn the app animates never scrolls the pager).
     */
    public Activity tapPage(int pagerId, int page) {
        ViewPager pager = view(pagerId);
        pager.setCurrentItem(page, false);
        settle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                return tap(pager.getChildAt(i));
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    /** Taps the row at this position of a list (ListView, GridView, ...). */
    public Activity tapRow(int listId, int position) {
        AdapterView<?> list = view(listId);
        return tapRow(list, position);
    }

    public Activity tapRow(AdapterView<?> list, int position) {
        assertTrue("list not shown: " + list, list.isShown());
        assertTrue("list has no row " + position, position < list.getCount());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** Picks the entry at this position of a drop-down list (Spinner), as its popup does. */
    public Activity pick(int spinnerId, int position) {
        AdapterView<?> spinner = view(spinnerId);
        assertTrue("list not shown: " + spinner, spinner.isShown());
        assertTrue("list has no entry " + position, position < spinner.getCount());
        // as on a device, the listener hears of it once, from the layout that follows
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        spinner.setSelection(position);
        return settle();
    }

    /** Taps a field and types into it (replacing what it held). */
    public void type(int id, String text) {
        type((EditText) view(id), text);
    }

    public void type(EditText field, String text) {
        assertTrue("field not shown: " + field, field.isShown());
        field.requestFocus();
        // the host's Activity.getCurrentFocus() answers only what it is told holds the focus
        if (field.getRootView() == current().getWindow().getDecorView()) {
            shadowOf(current()).setCurrentFocus(field);
        }
        field.setText(text);
        // the caret stays after what was typed
        field.setSelection(field.length());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the keyboard's search key in the field. */
    public Activity pressSearch(EditText field) {
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return settle();
    }

    /** Swipes a finger across the screen in front from x1 to x2 at height y (e.g. from its edge). */
    public Activity swipe(float x1, float x2, float y) {
        View root = current().getWindow().getDecorView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x2, y, 0));
        return settle();
    }

    /** Flings a list to its end, where it comes to rest (its scroll listener hears both). */
    public Activity scrollToEnd(int listId) {
        AbsListView list = view(listId);
        for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.smoothScrollToPosition(list.getCount() - 1);
            settle();
        }
        return current();
    }

    /** The content of the popup window shown on top (a share sheet, a call popup), or null. */
    public View popup() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isShown() && roots.get(i).getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                return roots.get(i);
            }
        }
        return null;
    }

    /** Taps a button of the shown AlertDialog (DialogInterface.BUTTON_POSITIVE, ...). */
    public Activity dialogButton(int which) {
        Dialog dialog = shownDialog();
        assertTrue("no alert dialog shown", dialog instanceof AlertDialog);
        return tap(((AlertDialog) dialog).getButton(which));
    }

    /** The dialog shown on top, or null. */
    public Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && ownedByCurrent(dialogs.get(i))) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** A dialog over the screen in front (not one left open on a screen below). */
    private boolean ownedByCurrent(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == current();
    }

    /** The popup window shown over the screen in front (a menu, a list of choices), or null. */
    public PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView().getApplicationWindowToken()
                == current().getWindow().getDecorView().getApplicationWindowToken() ? popup : null;
    }

    /** The colour of a picture (a placeholder is one colour): its first pixel. */
    public static int colour(Drawable picture) {
        return ((BitmapDrawable) picture).getBitmap().getPixel(0, 0);
    }

    /** The colour a view draws at its top left corner (behind its words, not on them). */
    public static int drawnColour(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(1, 1);
    }

    /** Whether the popup's words read on a panel of its own: the panel opaque, this word 4.5:1 on it. */
    public boolean readsOnPanel(int panelId, int wordId) {
        return reads(this.<TextView>view(wordId), view(panelId));
    }

    /** Whether the words read on a panel drawn behind them: the panel opaque, the words 4.5:1 on it. */
    public static boolean reads(TextView words, View panel) {
        int drawn = drawnColour(panel);
        return Color.alpha(drawn) == 255 && contrast(words.getCurrentTextColor(), drawn) >= 4.5;
    }

    /**
     * Whether the words, and each colour span of them, read (4.5:1) on what their window draws at
     * their top right corner, off the words.
     */
    public static boolean readsOnScreen(TextView words) {
        View window = words.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        int[] at = new int[2];
        words.getLocationInWindow(at);
        int behind = bitmap.getPixel(at[0] + words.getWidth() - 2, at[1] + 1);
        boolean reads = contrast(words.getCurrentTextColor(), behind) >= 4.5;
        if (words.getText() instanceof Spanned) {
            Spanned text = (Spanned) words.getText();
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                reads &= contrast(span.getForegroundColor(), behind) >= 4.5;
            }
        }
        return reads;
    }

    /** The words of the view that carry a colour of their own (its colour spans), in order. */
    public static String coloured(TextView view) {
        StringBuilder words = new StringBuilder();
        if (view.getText() instanceof Spanned) {
            Spanned text = (Spanned) view.getText();
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                words.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
            }
        }
        return words.toString();
    }

    /** The contrast ratio of two colours (1 to 21). */
    public static double contrast(int one, int other) {
        double a = Color.luminance(one) + 0.05, b = Color.luminance(other) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /** The text of the latest toast, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The prices of the products shown (¥…起), in the list's order. */
    public List<String> prices() {
        List<String> prices = new ArrayList<String>();
        for (String text : texts()) {
            if (text.matches("¥\\d+起")) {
                prices.add(text);
            }
        }
        return prices;
    }

    /** The texts shown on the screen in front, its dialog and popup, in layout order. */
    public List<String> texts() {
        List<String> into = texts(current().getWindow().getDecorView(), new ArrayList<String>());
        Dialog dialog = shownDialog();
        if (dialog != null) {
            texts(dialog.getWindow().getDecorView(), into);
        }
        if (shownPopup() != null) {
            texts(shownPopup().getContentView(), into);
        }
        return into;
    }

    /** Fails unless the screen in front (or its dialog) shows this text. */
    public void sees(String text) {
        List<String> texts = texts();
        for (String shown : texts) {
            if (shown.contains(text)) {
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" not shown on " + current() + ": " + texts);
    }

    /** Fails unless the screen in front is of this class. */
    public <T extends Activity> T on(Class<T> screen) {
        assertEquals("screen in front (texts: " + texts() + ", toast: " + toast() + ")", screen,
                current().getClass());
        return screen.cast(current());
    }

    public static List<String> texts(View view, List<String> into) {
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

    /**
     * Prints the screen's class and texts and writes a PNG of it (and of its dialog) to
     * target/screens/; needs @GraphicsMode(NATIVE) on the test class to draw.
     */
    public File shot(String name) {
        Activity screen = current();
        System.out.println("== " + name + ": " + screen.getClass().getName());
        for (String text : texts()) {
            System.out.println("   " + text);
        }
        File file = draw(name, screen.getWindow().getDecorView());
        Dialog dialog = shownDialog();
        if (dialog != null) {
            draw(name + "-dialog", dialog.getWindow().getDecorView());
        }
        if (shownPopup() != null) {
            draw(name + "-popup", shownPopup().getContentView());
        }
        return file;
    }

    private File draw(String name, View root) {
        int width = Math.max(root.getWidth(), 320);
        int height = Math.max(root.getHeight(), 480);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++shots) + "-" + name.replaceAll("[^A-Za-z0-9_-]", "_") + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("   -> " + file);
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
