package com.veltezo.selfdriving.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Toasts and simple notice dialogs, plus the app's usage tracking (screens, pages, events,
 * sessions and API times). No analytics SDK is bundled, so tracked hits go to the log while
 * AppSettings.enableTrace is on; the current screen and page are kept so that getScreenName and
 * getCurrentPageUrl can report them.
 */
public final class ToastUtils {

    private static final String TAG = "Track";

    /** The toast on screen, so a new one replaces it and cancel can hide it. */
    private static Toast sToast;

    private static String sScreenName;
    private static String sPageName;
    private static int sSessionCount;
    private static boolean sStatisticsRunning;
    private static final Map<String, Long> PAGE_STARTS = new HashMap<String, Long>();

    private ToastUtils() {
    }

    private static Context appContext() {
        return VeltezoApplication.getInstance();
    }

    // ------------------------------------------------------------------ toasts

    /**
     * Shows a short toast with the text, replacing the one on screen.
     */
    public static void showToast(Context context, CharSequence text) {
        cancelToast();
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /** Shows the string resource formatted with the arguments. */
    public static void showToast(Context context, int resId, Object... args) {
        showToast(context, context.getString(resId, args));
    }

    /** Toast with the app's context, for callers without one at hand. */
    public static void showToast(int resId) {
        showToast(appContext(), resId);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, int resId, Object... args) {
        showToast(context, resId, args);
    }

    public static void showShort(int resId) {
        showToast(appContext(), resId);
    }

    public static void showShort(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShortToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showFormatted(Context context, int resId, Object... args) {
        showToast(context, resId, args);
    }

    public static void showFormattedToast(Context context, int resId, Object... args) {
        showToast(context, resId, args);
    }

    /** Hides the toast on screen, if any. */
    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static void cancel() {
        cancelToast();
    }

    public static void dismissToast() {
        cancelToast();
    }

    /**
     * Shows a notice dialog with a title, a message and one button that closes it.
     */
    public static void showAlert(Context context, String title, String message, String button) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, null).show();
    }

    public static void showMessage(Context context, String title, String message, String button) {
        showAlert(context, title, message, button);
    }

    // ------------------------------------------------------------------ tracking core

    private static void hit(String type, String detail) {
        if (AppSettings.enableTrace) {
            Logger.info(TAG, type + " " + detail + " (screen " + sScreenName + ", page " + sPageName + ")");
        }
    }

    private static String string(Context context, int resId, Object... args) {
        Context c = context != null ? context : appContext();
        return args.length == 0 ? c.getString(resId) : c.getString(resId, args);
    }

    /** Resets the tracking state (screen, page and open page timers). */
    public static void init() {
        clearPageInfo();
        sScreenName = null;
    }

    public static void clearPageInfo() {
        sPageName = null;
        synchronized (PAGE_STARTS) {
            PAGE_STARTS.clear();
        }
    }

    public static void reset() {
        init();
    }

    public static void resetTrack() {
        init();
    }

    public static void resetTracking() {
        init();
    }

    // ------------------------------------------------------------------ screens

    /** Records the screen (a string resource, formatted with the arguments) as the current one. */
    public static void trackScreen(Context context, int resId, Object... args) {
        sScreenName = string(context, resId, args);
        hit("screen", sScreenName);
    }

    public static void trackScreenStart(Context context, int resId) {
        trackScreen(context, resId);
        startPage(sScreenName);
    }

    public static void trackScreenEnd(int resId) {
        endPage(string(null, resId));
    }

    /** The screen last tracked; the context's class name when none was. */
    public static String getScreenName(Context context) {
        return sScreenName != null ? sScreenName : context.getClass().getSimpleName();
    }

    /**
     * Address of the current page for "from URL" fields: the package name and the current screen.
     */
    public static String getCurrentPageUrl(Context context) {
        return context.getPackageName() + "/" + getScreenName(context);
    }

    public static String getCurrentUrl(Context context) {
        return getCurrentPageUrl(context);
    }

    public static void setActivityTitle(Activity activity, int resId) {
        activity.setTitle(resId);
    }

    public static void setPageTitle(Activity activity, int resId) {
        activity.setTitle(resId);
    }

    public static void reportPage(Context context, int resId) {
        trackScreen(context, resId);
    }

    public static void sendTrack(Context context, int resId) {
        trackScreen(context, resId);
    }

    public static void track(Context context, int resId) {
        trackScreen(context, resId);
    }

    // ------------------------------------------------------------------ pages

    public static void setPageName(int resId) {
        sPageName = string(null, resId);
    }

    /** Page name of a last-minute detail page for the product type. */
    public static String getPageName(int productType) {
        return "last_minute_detail_" + productType;
    }

    public static void trackPage(int resId) {
        trackScreen(null, resId);
    }

    public static void trackPage(Context context, int resId) {
        trackScreen(context, resId);
    }

    /** Records the named page for one product. */
    public static void trackPage(Context context, String pageName, Object productId) {
        sScreenName = pageName;
        hit("screen", pageName + " product " + productId);
    }

    /** Starts timing the page. */
    public static void startPage(String page) {
        sPageName = page;
        synchronized (PAGE_STARTS) {
            PAGE_STARTS.put(page, SystemClock.elapsedRealtime());
        }
        hit("page_start", page);
    }

    /** Stops timing the page and records how long it was shown. */
    public static void endPage(String page) {
        Long start;
        synchronized (PAGE_STARTS) {
            start = PAGE_STARTS.remove(page);
        }
        long duration = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        hit("page_end", page + " " + duration + " ms");
        if (page != null && page.equals(sPageName)) {
            sPageName = null;
        }
    }

    public static void onPageStart(String page) {
        startPage(page);
    }

    public static void onPageEnd(String page) {
        endPage(page);
    }

    public static void startPageTrack(String page) {
        startPage(page);
    }

    public static void endPageTrack(String page) {
        endPage(page);
    }

    public static void trackPageStart(String page) {
        startPage(page);
    }

    public static void trackPageEnd(String page) {
        endPage(page);
    }

    // ------------------------------------------------------------------ events

    public static void trackEvent(Context context, String category, String action, String label) {
        hit("event", category + "/" + action + "/" + label);
    }

    /** Event named by a string resource formatted with the arguments. */
    public static void trackEvent(Context context, int resId, Object... args) {
        hit("event", string(context, resId, args));
    }

    /**
     * Booking-funnel event: product category, step, option and value.
     */
    public static void trackBooking(Context context, int category, int step, int option, int value) {
        hit("booking", category + "/" + step + "/" + option + "/" + value);
    }

    public static void trackEvent(Context context, int category, int step, int option, int value) {
        trackBooking(context, category, step, option, value);
    }

    public static void trackCounts(Context context, int category, int step, int option, int value) {
        trackBooking(context, category, step, option, value);
    }

    public static void show(Context context, int category, int step, int option, int value) {
        trackBooking(context, category, step, option, value);
    }

    public static void showAt(Context context, int category, int step, int option, int value) {
        trackBooking(context, category, step, option, value);
    }

    public static void setWindowFlags(Context context, int category, int step, int option, int value) {
        trackBooking(context, category, step, option, value);
    }

    /** Records a failed request. */
    public static void reportError(Context context, Exception error) {
        hit("error", String.valueOf(error));
    }

    /** Records how long an API call took, in milliseconds, under the category. */
    public static void reportApiTime(Context context, String category, String api, long millis) {
        hit("timing", category + "/" + api + " " + millis + " ms");
    }

    // ------------------------------------------------------------------ sessions

    public static void startSession(Context context) {
        sSessionCount++;
        hit("session_start", getScreenName(context));
    }

    public static void endSession(Context context) {
        if (sSessionCount > 0) {
            sSessionCount--;
        }
        hit("session_end", getScreenName(context));
    }

    public static void onActivityStart(Activity activity) {
        startSession(activity);
    }

    public static void onActivityStop(Activity activity) {
        endSession(activity);
    }

    public static void onActivityResume(Activity activity) {
        startPage(activity.getClass().getSimpleName());
    }

    public static void onActivityPause(Activity activity) {
        endPage(activity.getClass().getSimpleName());
    }

    public static void startStatistics(Context context) {
        sStatisticsRunning = true;
        startSession(context);
    }

    public static void stopStatistics(Context context) {
        sStatisticsRunning = false;
        endSession(context);
    }

    public static void resumeStatistics(Context context) {
        if (sStatisticsRunning) {
            startPage(context.getClass().getSimpleName());
        }
    }

    public static void pauseStatistics(Context context) {
        if (sStatisticsRunning) {
            endPage(context.getClass().getSimpleName());
        }
    }
}
