package com.veltezo.selfdriving.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.processor.WeChatBonusProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.CeoOrderDetailActivity;
import com.veltezo.selfdriving.ui.activity.DriveProductDetailActivity;
import com.veltezo.selfdriving.ui.activity.GiftCardOrderDetailActivity;
import com.veltezo.selfdriving.ui.activity.GroupProductH5Activity;
import com.veltezo.selfdriving.ui.activity.LaunchActivity;
import com.veltezo.selfdriving.ui.activity.OrderDetailActivity;
import com.veltezo.selfdriving.ui.activity.SelfDriveListActivity;
import com.veltezo.selfdriving.ui.customview.SharePopup;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.ui.view.SpanClickListener;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App-wide helpers: screen units, app and device info, input checks, text styling, and the
 * navigation to product, product-list and order screens.
 */
public final class AppUtils {

    /** Plan and order dates as the server sends them. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** Order begin time as the server sends it (a trailing time of day is ignored). */
    public static final SimpleDateFormat SOURCE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /** Order begin time as the order list shows it. */
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 6 to 16 letters or digits (string password_regex_warning). */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private static final String SSO_BIND_PREFS = "sso_bind";

    /** Time of the last successful day-remain activation log, loaded by loadDeviceInfo. */
    private static long sDeviceActivationTime;

    private AppUtils() {
    }

    // ------------------------------------------------------------------ units

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Converts dp to whole pixels. */
    public static int dip2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** Converts pixels to whole dp. */
    public static int pxToDip(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    /** Pixels to dp, for widths measured in pixels but laid out in dp. */
    public static int convertDimension(Context context, float px) {
        return pxToDip(context, px);
    }

    /** Converts sp to whole pixels. */
    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    // ------------------------------------------------------------------ app and device

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** versionName of the app; "" when unknown. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /** versionCode of the app; 0 when unknown. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Name of the process with the pid; the app's default process name when it is not listed.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Loads the time of the last day-remain activation log (type 6), which afterActivation stored.
     */
    public static void loadDeviceInfo() {
        sDeviceActivationTime = AppSettings.getActivationDayRemainTime();
    }

    /**
     * True when this device already sent its day-remain activation log today.
     */
    public static boolean hasDeviceInfo() {
        if (sDeviceActivationTime == 0) {
            return false;
        }
        Calendar sent = Calendar.getInstance();
        sent.setTimeInMillis(sDeviceActivationTime);
        Calendar now = Calendar.getInstance();
        return sent.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && sent.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * After a successful day-remain activation log: records its time for hasDeviceInfo.
     */
    public static void afterActivation() {
        sDeviceActivationTime = System.currentTimeMillis();
        AppSettings.setActivationDayRemainTime(sDeviceActivationTime);
    }

    /**
     * Asks the launcher to put a shortcut to the app on the home screen.
     */
    public static void createShortcut(Context context) {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClass(context, LaunchActivity.class);

        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, context.getApplicationInfo().icon));
        context.sendBroadcast(shortcut);
    }

    // ------------------------------------------------------------------ hashing

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password as sent to the server: its MD5, in lower-case hex. */
    public static String encodePassword(String password) {
        return md5(password);
    }

    /** Session identity id derived from the seed (the lg timestamp): MD5 of it, lower-case hex. */
    public static String generateSid(String seed) {
        return md5(seed);
    }

    // ------------------------------------------------------------------ input checks

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isValidPhoneNumber(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isMobileNumber(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isValidPhone(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isValidEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return isValidEmail(text);
    }

    public static boolean isEmailValid(String text) {
        return isValidEmail(text);
    }

    /** 6 to 16 letters or digits. */
    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isPasswordValid(String text) {
        return isValidPassword(text);
    }

    // ------------------------------------------------------------------ text

    /**
     * One-based position of the first digit at or after from (start true; callers subtract 1 for
     * its index), or the index just after the run of digits (and decimal points) that starts there
     * (start false); the text's length when it has no digit (nothing to mark). Example: "¥128起",
     * 0 gives 2 (true) and 4 (false).
     */
    public static int getNumberIndex(String text, int from, boolean start) {
        if (text == null) {
            return -1;
        }
        int i = Math.max(0, from);
        while (i < text.length() && !Character.isDigit(text.charAt(i))) {
            i++;
        }
        if (i >= text.length()) {
            return text.length();
        }
        if (start) {
            return i + 1;
        }
        while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
            i++;
        }
        return i;
    }

    public static int getTextIndex(String text, int from, boolean start) {
        return getNumberIndex(text, from, start);
    }

    public static int findNumberIndex(String text, int from, boolean start) {
        return getNumberIndex(text, from, start);
    }

    public static int findSpanBound(String text, int from, boolean start) {
        return getNumberIndex(text, from, start);
    }

    public static int indexOf(String text, int from, boolean start) {
        return getNumberIndex(text, from, start);
    }

    private static void setSpan(Spannable text, Object span, int start, int end) {
        int s = Math.max(0, Math.min(start, text.length()));
        int e = Math.max(s, Math.min(end, text.length()));
        text.setSpan(span, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Colours characters start to end of the view's text. */
    public static void highlightText(TextView view, int start, int end, int color) {
        SpannableString text = new SpannableString(view.getText());
        setSpan(text, new ForegroundColorSpan(color), start, end);
        view.setText(text);
    }

    /** Colours the part of the view's text that starts at start and is as long as part. */
    public static void highlightText(TextView view, String part, int start, int color) {
        highlightText(view, start, start + (part == null ? 0 : part.length()), color);
    }

    /** As above, and gives the part the Typeface style (1 is bold). */
    public static void highlightText(TextView view, String part, int start, int color, int style) {
        int end = start + (part == null ? 0 : part.length());
        SpannableString text = new SpannableString(view.getText());
        setSpan(text, new ForegroundColorSpan(color), start, end);
        setSpan(text, new StyleSpan(style), start, end);
        view.setText(text);
    }

    public static void setSpanColor(TextView view, int start, int end, int color) {
        highlightText(view, start, end, color);
    }

    public static void setTextSpanColor(TextView view, int start, int end, int color) {
        highlightText(view, start, end, color);
    }

    /**
     * Colours characters start to end (the part of a suggestion after the typed keyword) in the
     * search key colour.
     */
    public static SpannableStringBuilder highlight(SpannableStringBuilder text, int start, int end) {
        int color = VeltezoApplication.getInstance().getResources().getColor(R.color.search_key_color);
        setSpan(text, new ForegroundColorSpan(color), start, end);
        return text;
    }

    /**
     * Makes the whole text of the view clickable; a click goes to the listener.
     */
    public static void setClickListener(Context context, TextView view, final SpanClickListener listener) {
        SpannableString text = new SpannableString(view.getText());
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClickSpan(widget);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Server text with HTML markup (names, route descriptions) made displayable. */
    public static CharSequence formatText(String text, Context context) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text, new HtmlImageGetter(context), null);
    }

    public static CharSequence formatTitle(Context context, String title) {
        return formatText(title, context);
    }

    public static CharSequence formatProductName(Context context, String name) {
        return formatText(name, context);
    }

    public static CharSequence formatName(Context context, String name) {
        return formatText(name, context);
    }

    /** "N人出游" for a travel count. */
    public static String formatTravelCount(Context context, int count) {
        return context.getString(R.string.string_people_number, count);
    }

    /** "N条评价" for a review count. */
    public static String formatRemarkCount(Context context, int count) {
        return context.getString(R.string.evaluate_count, count);
    }

    /** Display name of a product type. */
    public static String getProductTypeName(Context context, int productType) {
        switch (productType) {
            case 2:
                return context.getString(R.string.product_holiday);
            case 3:
                return context.getString(R.string.product_scenic_spot);
            default:
                return context.getString(R.string.product_self_drive);
        }
    }

    /** The text from the last "/" of the URL to its query, e.g. "a.jpg" for "http://h/p/a.jpg?x=1". */
    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Great-circle distance between two points, in kilometres. */
    public static double calculateDistance(double longitude1, double latitude1, double longitude2,
                                           double latitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ views and input

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyToClipboard(String text, Context context) {
        copyToClipboard(context, text);
    }

    /** Fades the view in. */
    public static void animateView(Context context, View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        view.startAnimation(animation);
    }

    /** Makes the divider a hairline (half a dp, at least one pixel) across its parent. */
    public static void adjustDivider(Context context, View divider) {
        android.view.ViewGroup.LayoutParams params = divider.getLayoutParams();
        int height = Math.max(1, dip2px(context, 0.5f));
        if (params == null) {
            params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height;
        }
        divider.setLayoutParams(params);
    }

    /**
     * Shows the group-chat unread count in the badge, or hides the badge when there is none.
     */
    public static void showUnreadMessageCount(Context context, TextView badge) {
        if (badge == null) {
            return;
        }
        int count = ChatDatabaseHelper.countUnreadMessages(context);
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public static void updateMessageCount(Context context, TextView badge) {
        showUnreadMessageCount(context, badge);
    }

    // ------------------------------------------------------------------ toasts and tracking

    public static void showToast(Context context, int resId) {
        ToastUtils.showToast(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        ToastUtils.showToast(context, resId);
    }

    public static void trackEvent(Context context, int resId) {
        ToastUtils.trackEvent(context, resId);
    }

    /** Tracks a tap on a destination classification. */
    public static void sendClassificationStatistics(String classificationId, String name, Context context) {
        ToastUtils.trackEvent(context, "classification", classificationId, name);
    }

    /** Tracks the outcome of a social (0 WeChat, 1 QQ, 2 Weibo) login. */
    public static void notifySocialResult(Context context, int platform, boolean success) {
        ToastUtils.trackEvent(context, "sso_login", String.valueOf(platform), success ? "success" : "fail");
    }

    /** Stores whether the account is bound to the social platform. */
    public static void setSsoBindStatus(Context context, int platform, boolean bound) {
        context.getSharedPreferences(SSO_BIND_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("platform_" + platform, bound).commit();
    }

    // ------------------------------------------------------------------ navigation

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the URL in the browser. */
    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the app's page in the app market. */
    public static void openAppMarket(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /** Dials the customer-service hotline. */
    public static void contactService(Context context) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppSettings.getServicePhoneNumber())));
    }

    /**
     * Opens the product detail screen with the given intent (its flags and extras are kept),
     * adding the productId and productType extras the screen reads.
     */
    public static void startProductDetail(Context context, Intent intent, int productId, int productType) {
        intent.setClass(context, DriveProductDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("productType", productType);
        start(context, intent);
    }

    public static void openProductWithIntent(Context context, Intent intent, int productId, int productType) {
        startProductDetail(context, intent, productId, productType);
    }

    public static void openProductDetail(Context context, int productId, int productType) {
        startProductDetail(context, new Intent(), productId, productType);
    }

    public static void startProductDetail(Context context, int productId, int productType) {
        openProductDetail(context, productId, productType);
    }

    public static void openProduct(Context context, int productId, int productType) {
        openProductDetail(context, productId, productType);
    }

    public static void openProductPage(Context context, int productId, int productType) {
        openProductDetail(context, productId, productType);
    }

    public static void openPurchasedProduct(Context context, int productId, int productType) {
        openProductDetail(context, productId, productType);
    }

    /**
     * Opens the product list of the category chosen in search. The list screen reads only the
     * classify id; the product type is kept on the intent as "productType".
     */
    public static void openProductList(Context context, int categoryId, int productType) {
        Intent intent = new Intent(context, SelfDriveListActivity.class);
        intent.putExtra(SelfDriveListActivity.INTENT_KEY_CLASSIFYID, categoryId);
        intent.putExtra("productType", productType);
        start(context, intent);
    }

    public static void handleSearchSelection(Context context, int categoryId, int productType) {
        openProductList(context, categoryId, productType);
    }

    /** Shows the share menu for the product. */
    public static void shareProduct(Activity activity, int productId, int productType) {
        SharePopup popup = new SharePopup(activity);
        popup.setProductId(productId);
        popup.setProductType(productType);
        popup.show(activity.getWindow().getDecorView());
    }

    /** Ends the booking flow: back to the main screen, closing the screens above it. */
    public static void finishBookFlow(Activity activity) {
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Order detail screen for a product type: type 1 orders are H5 pages (GroupProductH5Activity),
     * type 15 (theme day tours) CeoOrderDetailActivity, type 30 (gift cards)
     * GiftCardOrderDetailActivity, other types OrderDetailActivity; null for a type below 1.
     */
    public static Class<?> getOrderDetailActivity(int productType) {
        if (productType < 1) {
            return null;
        }
        switch (productType) {
            case 1:
                return GroupProductH5Activity.class;
            case 15:
                return CeoOrderDetailActivity.class;
            case 30:
                return GiftCardOrderDetailActivity.class;
            default:
                return OrderDetailActivity.class;
        }
    }

    public static Class<?> getOrderDetailActivityClass(int productType) {
        return getOrderDetailActivity(productType);
    }

    public static Class<?> getActivityClass(int productType) {
        return getOrderDetailActivity(productType);
    }

    /** Product types whose paid orders get product recommendations: 1, 2, 3, 8 and 9. */
    public static boolean supportsRecommend(int productType) {
        switch (productType) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                return true;
            default:
                return false;
        }
    }

    public static boolean isProductTypeSupported(int productType) {
        return supportsRecommend(productType);
    }

    /**
     * Checks the WeChat bonus of the order that the order screen shows; when the server says to
     * send it, BonusPopup offers its share at the bottom of the screen (rootLayout).
     */
    public static void bindOrderInfo(Activity activity, View rootLayout, int orderId, int productType) {
        WeChatBonusProcessor processor = new WeChatBonusProcessor(activity);
        processor.registerListener(new WeChatBonusCheckListener(activity, rootLayout));
        processor.checkWeChatBonus(orderId, productType, 1);
    }

    public static void openOrder(Activity activity, View rootLayout, int orderId, int productType) {
        bindOrderInfo(activity, rootLayout, orderId, productType);
    }

    public static void initOrderView(Activity activity, View rootLayout, int orderId, int productType) {
        bindOrderInfo(activity, rootLayout, orderId, productType);
    }

    public static void setupOrderHeader(Activity activity, View rootLayout, int orderId, int productType) {
        bindOrderInfo(activity, rootLayout, orderId, productType);
    }
}
