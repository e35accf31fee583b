/*
 * Hosts a web page in a pull-to-refresh WebView and turns the page's link clicks into native
 * actions, with subclasses filling in the screen-specific parts. Every navigation goes through the
 * WebViewClient built in initContentView: the subclass's overrideWebUrl sees it first, then
 * app-scheme paths open screens, schedule alarms, share, log out or change page controls, and
 * mail, tel and some http links go to the system or to native screens. mCurrentUrl is updated on
 * each finished page and is used both to decide whether app-scheme links are allowed and to reload
 * the page with a fresh SSO payload after logout or a FlaggedMessage event. The processors created
 * in initData report back through the UpgradeListener and UserListener callbacks, and the EventBus
 * registration made in initContentView is removed in onDestroy.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.veltezo.groupchat.service.PushTagManager;
import com.veltezo.selfdriving.MessageReceiver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.alarm.AlarmScheduler;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.sso.AdvertiseShareResponseData;
import com.veltezo.selfdriving.model.entity.upgrade.UpgradeDataInfo;
import com.veltezo.selfdriving.processor.UpgradeListener;
import com.veltezo.selfdriving.processor.UpgradeProcessor;
import com.veltezo.selfdriving.processor.UserListener;
import com.veltezo.selfdriving.processor.UserProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.CodeHolder;
import com.veltezo.selfdriving.state.FlaggedMessage;
import com.veltezo.selfdriving.ui.customview.SharePopup;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.NotificationHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * Abstract base for the H5 screens; a concrete subclass must implement overrideWebUrl and may
 * override the empty hooks for the title, top bar, nav bar and page events.
 */
public abstract class AbstractH5Activity extends BaseActivity implements UpgradeListener, UserListener {
    
    static final String LOG_TAG = AbstractH5Activity.class.getSimpleName();
    
    /**
     * Compared with the whole scheme string, so only plain "http" links reach the http branch of
     * shouldOverrideUrlLoading; "https" links skip it.
     */
    public final static String HTTP_SCHEME = "http";
    
    /**
     * H5 intent extra keys.
     */
    public final static String H5_URL = "h5_url";
    /**
     * Extras read by the H5 screens this class starts, for example AdvertiseH5Activity for "/http"
     * links and the order detail screen for order type 1.
     */
    public final static String H5_TITLE = "h5_title";
    
    /**
     * Url tags define.
     */
    public final static String H5_HOMEPAGE = "/homepage";
    /**
     * Path tags are compared for exact equality with Uri.getPath() of an app-scheme link, so a
     * trailing slash or different case makes a tag fall through to toNativeActivity and then to
     * the default handling.
     */
    public final static String H5_SHARE = "/share";
    public final static String H5_LOGIN = "/login";
    public final static String H5_LOGOUT = "/logout";
    public final static String H5_REGISTER = "/register";
    public final static String H5_CHECK_UPGRADE = "/check_upgrade";
    public final static String H5_PHONE = "/telephone";
    public final static String H5_NEW_HTTP = "/http";
    public final static String H5_ALARM = "/alarm";
    public final static String H5_DIY_LIST = "/diylist";
    public final static String H5_MYTUNIU = "/mytuniu";
    public final static String H5_MESSAGE_CENTER  = "/mytuniu/message_center";
    public final static String H5_SUBSCRIBE = "/mytuniu/subscribe";
    /**
     * Query parameter names for "/orderpay" and "/own_traveltickets"; H5_ORDER_ID is also the
     * intent extra key for the order id.
     */
    public final static String H5_ORDER_ID = "order_id";
    public final static String H5_PRODUCT_TYPE = "product_type";
    public final static String H5_RECEIVE_COUPON = "/own_traveltickets";
    public final static String H5_SELFHELP_PACK = "/selfhelp_pack";
    public final static String H5_ORDER_PAY = "/orderpay";
    public final static String H5_ORDER_DETAIL = "/orderdetail";
    public final static String H5_BACK = "/back";
    public final static String H5_CLOSE = "/close";
    public final static String H5_RECEIVE_COUPON_PHONE = "telephone";
    public final static String H5_STATUS = "/status";
    public final static String H5_SETTINGS = "/settings";
    public final static String H5_FEEDBACK = "/settings/feedback";
    public final static String H5_VERSION = "/settings/version";
    
    /**
     * Mobile homepage url
     */
    public final static String M_HOME = "http://m.travel.example/";
    
    /**
     * Url schemes
     */
    public final static String VELTEZO_SCHEME = "tuniuapp";
    /**
     * Besides the app scheme, mailto and tel links are passed to the system with ACTION_VIEW.
     */
    public final static String MAIL = "mailto";
    public final static String TEL = "tel";
    
    /**
     * WebChromeClient progress runs from 0 to 100; at this value the progress bar is hidden.
     */
    private final static int MAX_PROGRESS = 100;
    
    
    protected ProgressBar mProgressBar;
    protected WebView mBaseWebView;
    protected PullToRefreshWebView mPullToRefreshWebView;
    
    protected SharePopup mSocialShareDialog;
    
    /**
     * When non-empty, the title bar keeps this text and ignores the titles reported by the page.
     */
    protected String mTitle;
    
    /**
     * URL of the last finished page, set in onPageFinished; null until the first page finishes.
     */
    String mCurrentUrl;
    
    /**
     * Created lazily on the first "/telephone" tag and then reused.
     */
    private PopupWindow mPhoneCallPopWindow;
    
    /**
     * Created in initData; toNativeActivity reports "/check_upgrade" as unhandled while it is
     * still null.
     */
    private UpgradeProcessor mSettingProcessor;
    
    UserProcessor mUserProcessor;
    
    /**
     * Read from the "h5fromnotification" extra; when true, back and close actions open the home
     * tab before finishing.
     */
    protected boolean isFromNotification;
    
    /**
     * Empty hook for subclasses.
     */
    protected void updateTopBarStyle(String style) {
        
    }
    
    /**
     * Steps back through the WebView history first and finishes the activity only when there is no
     * earlier page, for example after the first page of the screen.
     */
    final void currentViewBack() {
        if (mBaseWebView != null && mBaseWebView.canGoBack()) {
            mBaseWebView.goBack();
        } else {
            finish();
        }
    }
    
    /**
     * Screens opened from a notification have no native screen behind them, so the home tab is
     * opened before this one finishes.
     */
    final void currentWindowClose() {
        if (isFromNotification) {
            jumpToHomeActivity(HomeTabType.HOME);
        }
        finish();
    }
    
    private void gestureStatus(boolean status) {
        // The page asks for the back gesture to be on, so blocking flings is the inverse of the
        // requested status.
        setBolckFling(!status);
    }
    
    private void pullToRefreshStatus(boolean status) {
        // PULL_FROM_START allows pull-to-refresh from the top only; DISABLED turns it off.
        if (status) {
            mPullToRefreshWebView.setMode(Mode.PULL_FROM_START);
        } else {
            mPullToRefreshWebView.setMode(Mode.DISABLED);
        }
    }
    
    /**
     * Web page status control
     */
    public void webPageStatus(Boolean navBar, Boolean pullRefresh, Boolean gesture) {
        // Applies the settings in the order gesture, pull-to-refresh, nav bar; the nav bar part is
        // an empty hook unless a subclass overrides navBarStatus.
        gestureStatus(gesture);
        pullToRefreshStatus(pullRefresh);
        navBarStatus(navBar);
    }
    
    /**
     * Empty hook; subclasses decide how the nav bar is shown or hidden.
     */
    public void navBarStatus(boolean status) {
        
    }
    
    /**
     * Reload current web url.
     * */
    private void reloadWebViewBySSO() {
        // Wraps the last finished URL again with wrapSSORequestUrl so the reload carries the
        // current session data, for example after logout.
        mBaseWebView.loadUrl(wrapSSORequestUrl(mCurrentUrl));
    }
    
    /**
     * Update title of title bar.
     * 
     * @param view
     * @param title
     */
    public void updateTitle(WebView view, String title) {
        
    }
    
    /**
     * Distribute the url to corresponding activity, if the url is not used in
     * all the activity, it will get false in this method.
     * 
     * @param url
     *            H5 url.
     * @return True: current url is handled by a native page. False: none of
     *         the activity used this url.
     */
    final boolean toNativeActivity(String url) {
        // Stays true for each matched tag and is set to false in the fallthrough and the
        // "/check_upgrade" case without a processor; the caller uses the value as the result of
        // shouldOverrideUrlLoading.
        boolean result = true;
        
        // The home and personal center tags open the home screen on a tab and also close this
        // screen, while the other tags open a new screen on top of it.
        if (H5_HOMEPAGE.equals(url)) {
            jumpToHomeActivity(HomeTabType.HOME);
            finish();
        } else if (H5_MYTUNIU.equals(url)) {
            jumpToHomeActivity(HomeTabType.CENTER);
            finish();
        } else if (H5_SUBSCRIBE.equals(url)) {
            Intent intent = new Intent(this, SubScribeSpecialNoticeActivity.class);
            startActivity(intent);
        } else if (H5_MESSAGE_CENTER.equals(url)) {
            Intent intent = new Intent(this, MessageCenterActivity.class);
            startActivity(intent);
        } else if (H5_CHECK_UPGRADE.equals(url)) {
            // The progress dialog shown here is dismissed in onCheckUpgrade when the processor
            // reports its result.
            if (mSettingProcessor != null) {
                showProgressDialog(R.string.wait_for_process);
                String version = AppUtils.getVersionName(this);
                mSettingProcessor.checkUpgradeVersion(version);
            } else {
                result = false;
            }
        } else if (H5_SETTINGS.equals(url)) {
            Intent intent = new Intent(this, UserSettingActivity.class);
            startActivity(intent);
        } else if (H5_FEEDBACK.equals(url)) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        } else if (H5_VERSION.equals(url)) {
            Intent intent = new Intent(this, AboutAppActivity.class);
            intent.putExtra("is_setting_to_about", true);
            startActivity(intent);
        } else if (H5_PHONE.equals(url)) {
            // The web view is the anchor for the bottom popup.
            showPhoneCallPopupWindow(mBaseWebView);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Show phone call popup window.
     */
    private void showPhoneCallPopupWindow(View anchor) {
        // Creating the popup once and checking isShowing keeps repeated "/telephone" taps from
        // opening it twice.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createBottomWindow(this);
        }
        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, anchor);
        }
    }
    
    /**
     * Show social share dialog.
     */
    protected void currentViewShare(WebView view, String url, String title, String content, String imageUrl,
            String thumbImage) {
        // Copies the link, title, text and image fields from the "/share" query into one object
        // for the share popup; a missing query parameter arrives here as null.
        AdvertiseShareResponseData shareData = new AdvertiseShareResponseData();
        shareData.setContent(content);
        shareData.setImageUrl(imageUrl);
        shareData.setThumbUrl(thumbImage);
        shareData.setTitle(title);
        shareData.setUrl(url);
        mSocialShareDialog.setShareData(shareData);
        mSocialShareDialog.show(view);
    }
    
    /**
     * Returns -1 for text that is not a decimal int, such as "abc", "" or a missing parameter,
     * because Integer.valueOf(null) also throws NumberFormatException; "42" returns 42.
     */
    protected int getInteger(String integer) {
        int result = -1;
        try {
            result = Integer.valueOf(integer);
        } catch (NumberFormatException e) {
            Logger.error(LOG_TAG, "{} is not integer format.", integer);
        }
        
        return result;
    }
    
    /**
     * Fills the first "{}" in the URL with a Base64, URL-encoded JSON object holding the session
     * key, tab index, fixed client and device types, app version, the device's ANDROID_ID and the
     * default city code. A null or empty URL is returned as given, and a URL without "{}" comes
     * back unchanged.
     */
    protected String buildAdvertiseUrl(String url) {
        if (!StringUtils.isNullOrEmpty(url)) {
            // The JSON is built by hand, so none of the appended values is escaped.
            StringBuilder sso = new StringBuilder();
            
            sso.append("{\"sessionID\":\"").append(AppSettings.getAppKey()).append("\",\"partner\":")
                    .append(AppSettings.getTabIndex()).append(",\"clientType\":23,\"deviceType\":1")
                    .append(",\"version\":\"").append(AppUtils.getVersionName(this)).append("\",\"token\":\"")
                    .append(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                    .append("\",\"cityCode\":\"").append(AppSettings.getDefaultCityCode()).append("\"}");
            
            // Base64.DEFAULT breaks lines every 76 characters; the line breaks are removed so the
            // value stays on a single line inside the URL.
            String baseString = Base64.encodeToString(sso.toString().getBytes(), Base64.DEFAULT).replace("\n", "");
            
            try {
                // URL encoding turns the Base64 characters '+', '/' and '=' into percent escapes
                // so they survive as a query value; if encoding fails, the raw Base64 text is
                // used.
                baseString = URLEncoder.encode(baseString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.warn(LOG_TAG, "URL encoding failed.", e);
                // should not happen
            }
            // replaceFirst takes a regex, so the braces are escaped; the replacement contains only
            // letters, digits, '%' or Base64 characters, none of which has a special meaning in a
            // replacement string.
            url = url.replaceFirst("\\{\\}", baseString);
            
            // the sso url carries the session id, so it is not logged
            Logger.info(LOG_TAG, "the sso url is built");
        }
        return url;
    }
    
    /**
     * Runs the URL through MessageReceiver.buildH5Url first, keeping the original URL if that
     * throws, and then fills in the SSO payload with buildAdvertiseUrl.
     */
    protected String wrapSSORequestUrl(String url) {
        try {
            url = MessageReceiver.buildH5Url(url);
        } catch (UnsupportedEncodingException e) {
            Logger.warn(LOG_TAG, "Fail to wrap sso url {}", url, e);
        }
        return buildAdvertiseUrl(url);
    }
    
    /**
     * Sets up the views, the WebView settings and the clients, then registers for EventBus;
     * mBaseWebView, mPullToRefreshWebView and mSocialShareDialog are assigned here and used by the
     * later methods without null checks.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initContentView() {
        super.initContentView();
        
        mSocialShareDialog = new SharePopup(this);
        mPullToRefreshWebView = (PullToRefreshWebView) findViewById(R.id.ptr_wv_base);
        
        // set the cookie will send to server
        CookieManager mCookieManager = CookieManager.getInstance();
        // Cookies must be accepted so the pages loaded here can keep their session with the
        // server.
        mCookieManager.setAcceptCookie(true);
        
        mBaseWebView = mPullToRefreshWebView.getRefreshableView();
        mProgressBar = (ProgressBar) findViewById(R.id.pb_d_progress);
        
        WebSettings webSettings = mBaseWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // set the webview auto fix the viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        
        // The application cache is written to a private "webcache" directory of this app.
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getDir("webcache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        
        webSettings.setUseWideViewPort(true);
        
        mBaseWebView.setVerticalScrollBarEnabled(false);
        
        // shouldOverrideUrlLoading returns true for every link it handles natively, so the WebView
        // does not try to load it; links it leaves unhandled go to the default WebViewClient
        // handling.
        mBaseWebView.setWebViewClient(new WebViewClient() {
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug(LOG_TAG, "The override url is {}", url);
                
                boolean cache = false;
                
                // Parsed once here and reused by every branch. The first check reads the host of
                // mCurrentUrl through String.valueOf, so before any page has finished it parses
                // the text "null", whose host is null; an app-scheme link from a page whose host
                // is not in the list is returned as handled without doing anything.
                Uri parsedUrl = Uri.parse(url);
                
                // the app's links run only from a page of the app's own servers (the page last loaded)
                if (VELTEZO_SCHEME.equals(parsedUrl.getScheme()) && !Arrays.asList(AppSettings.getAppServerDynamic(),
                        AppSettings.getAppServerSso(), AppSettings.getAppServerStatic(), AppSettings.getAppServerSecure(),
                        Uri.parse(M_HOME).getAuthority()).contains(Uri.parse(String.valueOf(mCurrentUrl)).getAuthority())) {
                    cache = true;
                } else if (overrideWebUrl(view, parsedUrl)) {
                    // The subclass gets the link before the default handling, and a true result
                    // stops all the handling below.
                    cache = true;
                } else {
                    String scheme = parsedUrl.getScheme();
                    if (VELTEZO_SCHEME.equals(scheme)) {
                        String tag = parsedUrl.getPath();
                        if (H5_ALARM.equals(tag)) {
                            String link = parsedUrl.getQueryParameter("url");
                            String content = parsedUrl.getQueryParameter("content");
                            String time = parsedUrl.getQueryParameter("dateTime");
                            String id = parsedUrl.getQueryParameter("id");
                            
                            // The instance is not used; scheduling goes through the static
                            // schedule call that follows.
                            new AlarmScheduler();
                            
                            // The link, text, time and id come straight from the query, and any of
                            // them is null if the page leaves it out.
                            AlarmScheduler.schedule(getApplicationContext(), content, link, time, id);
                            
                            cache = true;
                        } else if (H5_CLOSE.equals(tag)) {
                            currentWindowClose();
                            
                            cache = true;
                        } else if (H5_BACK.equals(tag)) {
                            currentViewBack();
                            
                            cache = true;
                        } else if (H5_SHARE.equals(tag)) {
                            String link = parsedUrl.getQueryParameter("url");
                            String shareTitle = parsedUrl.getQueryParameter("title");
                            String content = parsedUrl.getQueryParameter("content");
                            String imageUrl = parsedUrl.getQueryParameter("imageurl");
                            String thumbUrl = parsedUrl.getQueryParameter("thumburl");
                            
                            currentViewShare(view, link, shareTitle, content, imageUrl, thumbUrl);
                            
                            cache = true;
                        } else if (H5_LOGIN.equals(tag)) {
                            Intent intent = new Intent(AbstractH5Activity.this, LoginActivity.class);
                            startActivity(intent);
                            
                            cache = true;
                        } else if (H5_LOGOUT.equals(tag)) {
                            showLogoutDialog();
                            
                            cache = true;
                        } else if (H5_REGISTER.equals(tag)) {
                            Intent intent = new Intent(AbstractH5Activity.this, RegisterActivity.class);
                            startActivity(intent);
                            
                            cache = true;
                        } else if (H5_STATUS.equals(tag)) {
                            
                            // Each control stays on unless the page passes a value;
                            // Boolean.parseBoolean is true only for "true" in any letter case, so
                            // "show_bar=yes" hides the bar.
                            Boolean showBottomBar = true;
                            Boolean showPullRefresh = true;
                            Boolean showBackGesture = true;
                            
                            String status = parsedUrl.getQueryParameter("show_bar");
                            if (!StringUtils.isNullOrEmpty(status)) {
                                showBottomBar = Boolean.parseBoolean(status);
                            }
                            status = parsedUrl.getQueryParameter("pull");
                            if (!StringUtils.isNullOrEmpty(status)) {
                                showPullRefresh = Boolean.parseBoolean(status);
                            }
                            status = parsedUrl.getQueryParameter("gesture_back");
                            if (!StringUtils.isNullOrEmpty(status)) {
                                showBackGesture = Boolean.parseBoolean(status);
                            }
                            
                            webPageStatus(showBottomBar, showPullRefresh, showBackGesture);
                            
                            cache = true;
                        } else if (H5_NEW_HTTP.equals(tag)) {
                            Intent intent = new Intent(AbstractH5Activity.this, AdvertiseH5Activity.class);
                            String link = parsedUrl.getQueryParameter("url");
                            intent.putExtra(H5_URL, link);
                            startActivity(intent);
                            
                            cache = true;
                        } else if (H5_ORDER_DETAIL.equals(tag)) {
                            // A missing or non-numeric order id, product type or product id
                            // becomes -1 through getInteger.
                            int orderId = getInteger(parsedUrl.getQueryParameter("orderid"));
                            int orderType = getInteger(parsedUrl.getQueryParameter("producttype"));
                            int productId = getInteger(parsedUrl.getQueryParameter("productid"));
                            
                            Class<?> targetActivityClass;
                            
                            targetActivityClass = AppUtils.getOrderDetailActivityClass(orderType);
                            // With no detail screen for this product type, the link is still
                            // returned as handled, so nothing opens and the WebView does not load
                            // it.
                            if (targetActivityClass == null) {
                                return true;
                            }
                            
                            Intent intent = new Intent(AbstractH5Activity.this, targetActivityClass);
                            // Type 1 opens the order as a web page built from the dynamic server
                            // host, order id and type, with a fixed title; other types get the id,
                            // type and product id as extras instead.
                            if (orderType == 1) {
                                intent.putExtra(H5_URL, "http://" + AppSettings.getAppServerDynamic() + "/u/order/"
                                        + orderId + "?orderType=" + orderType);
                                intent.putExtra(H5_TITLE, getResources().getString(R.string.title_order_detail));
                                intent.putExtra("productType", orderType);
                                intent.putExtra(H5_ORDER_ID, orderId);
                            } else {
                                intent.putExtra(H5_ORDER_ID, orderId);
                                intent.putExtra("productType", orderType);
                                intent.putExtra("productId", productId);
                            }
                            startActivity(intent);
                            
                            cache = true;
                        } else if (H5_ORDER_PAY.equals(tag)) {
                            int orderId = getInteger(parsedUrl.getQueryParameter(H5_ORDER_ID));
                            int orderType = getInteger(parsedUrl.getQueryParameter(H5_PRODUCT_TYPE));
                            
                            Intent intent = new Intent(AbstractH5Activity.this, OrderPayInfoActivity.class);
                            intent.putExtra(H5_ORDER_ID, orderId);
                            intent.putExtra("productType", orderType);
                            startActivity(intent);
                            
                            cache = true;
                        } else if (H5_RECEIVE_COUPON.equals(tag)) {
                            Intent intent = new Intent(AbstractH5Activity.this, GiftCardIdentityVerifyActivity.class);
                            int orderId = getInteger(parsedUrl.getQueryParameter(H5_ORDER_ID));
                            intent.putExtra(H5_ORDER_ID, orderId);
                            // The product type for this screen is a fixed value, not read from the
                            // link.
                            intent.putExtra("productType", 30);
                            intent.putExtra("phone_num",
                                    parsedUrl.getQueryParameter(H5_RECEIVE_COUPON_PHONE));
                            startActivity(intent);
                            
                            cache = true;
                        } else {
                            // App-scheme paths not matched above go to toNativeActivity, whose
                            // false result lets the default handling below run.
                            cache = toNativeActivity(tag);
                        }
                    } else if (MAIL.equals(scheme) || TEL.equals(scheme)) {
                        // Mail and phone links open the system app for the scheme with the full
                        // URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUrl);
                        startActivity(intent);
                        cache = true;
                    } else if (HTTP_SCHEME.equals(scheme)) {
                        // Http links are checked in order: login and sign-up paths open the native
                        // screens, an exact match with M_HOME opens the home tab, and .mp4 or .3gp
                        // URLs go to a video player; anything else is left for the WebView to
                        // load.
                        String tag = parsedUrl.getPath();
                        if (tag != null) {
                            if (tag.endsWith("/login")) {
                                Intent intent = new Intent(AbstractH5Activity.this, LoginActivity.class);
                                startActivity(intent);
                                cache = true;
                            } else if (tag.endsWith("/signup")) {
                                Intent intent = new Intent(AbstractH5Activity.this, RegisterActivity.class);
                                startActivity(intent);
                                cache = true;
                            } else if (M_HOME.equals(url)) {
                                jumpToHomeActivity(HomeTabType.HOME);
                                cache = true;
                            } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(parsedUrl, "video/*");
                                startActivity(intent);
                                cache = true;
                            }
                        }
                    }
                    
                    // Only links that none of the branches above handled get here, so the base
                    // class decides whether they load.
                    if (!cache) {
                        cache = super.shouldOverrideUrlLoading(view, url);
                    }
                }
                
                return cache;
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onWebViewPageStarted(view, url, favicon);
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Recorded before the subclass hook so that the origin check and
                // reloadWebViewBySSO use the page that just finished.
                mCurrentUrl = url;
                // Ends any pull-to-refresh animation, whether the page was loaded by a pull or
                // otherwise.
                mPullToRefreshWebView.onRefreshComplete();
                onWebViewPageFinished(view, url);
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Clears any progress dialog and refresh spinner so the screen is not left waiting
                // after a failed load, then lets the subclass show its error state.
                dismissProgressDialog();
                mPullToRefreshWebView.onRefreshComplete();
                onWebViewReceivedError(view, errorCode, description, failingUrl);
            }
            
        });
        
        mBaseWebView.setWebChromeClient(new WebChromeClient() {
            
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below 100 it is shown and moved to the new value, for
                // example 40.
                if (mProgressBar != null) {
                    // hide progress bar if the progress is 100%.
                    mProgressBar.setVisibility(newProgress >= MAX_PROGRESS ? View.GONE : View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
            
            // Returning true marks the console message as handled after it is written to the debug
            // log.
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                Logger.debug(LOG_TAG, "{} -- From line {}", message.message(), message.lineNumber());
                return true;
            }
            
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title fills the title bar only when no title was set for the screen,
                // but updateTitle is called in both cases.
                if (StringUtils.isNullOrEmpty(mTitle)) {
                    TextView titleTv = (TextView) findViewById(R.id.tv_title);
                    if (titleTv != null) {
                        titleTv.setText(title);
                    }
                }
                updateTitle(view, title);
                super.onReceivedTitle(view, title);
            }
        });
        
        mPullToRefreshWebView.setOnRefreshListener(new OnRefreshListener<WebView>() {
            // A pull reloads whatever URL the WebView shows now, not mCurrentUrl, and the spinner
            // is stopped later in onPageFinished or onReceivedError.
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                WebView content = refreshView.getRefreshableView();
                if (content != null) {
                    Logger.debug(LOG_TAG, "The refresh advertise url: {}", content.getUrl());
                    content.reload();
                }
            }
        });
        
        // Registered here and unregistered in onDestroy; greenrobot EventBus delivers posted
        // FlaggedMessage and CodeHolder objects to the onEvent methods below.
        EventBus.getDefault().register(this);
    }
    
    /**
     * Empty hooks called from the WebViewClient after its own handling of each page start, finish
     * and error.
     */
    public void onWebViewPageStarted(WebView view, String url, Bitmap favicon) {
        // hook for subclasses
    }
    
    public void onWebViewPageFinished(WebView view, String url) {
        // hook for subclasses
    }
    
    public void onWebViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // hook for subclasses
    }
    
    /**
     * Lets a child activity handle a URL request from the H5 web page before the default handling.
     * Return true if the url was handled, so the default handling is skipped.
     */
    public abstract boolean overrideWebUrl(WebView view, Uri url);
    
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The flag defaults to false when the extra is missing.
        isFromNotification = getIntent().getBooleanExtra("h5fromnotification", false);
        if (isFromNotification) {
            // Opening the screen from a notification clears the unread count.
            NotificationHelper.getInstance().clearUnreadCount();
        }
    }
    
    @Override
    protected void initData() {
        super.initData();
        
        // init UserProcessor
        mUserProcessor = new UserProcessor(this);
        // Both processors register this activity as their listener, so logout and upgrade results
        // come back to the callbacks below.
        mUserProcessor.registerListener(this);
        
        // init SettingProcessor
        mSettingProcessor = new UpgradeProcessor(this);
        mSettingProcessor.registerListener(this);
    }
    
    @Override
    protected void onDestroy() {
        // Unregistered before the WebView is destroyed, so no event can reach a WebView that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        
        super.onDestroy();
        
        if (mBaseWebView != null) {
            mBaseWebView.removeAllViews();
            // Child views are removed before destroy, and the field is cleared so that null checks
            // such as the one in onEvent(CodeHolder) skip the destroyed WebView.
            mBaseWebView.destroy();
            mBaseWebView = null;
        }
        
        if (mSettingProcessor != null) {
            mSettingProcessor.destroy();
        }
        
        if (mUserProcessor != null) {
            mUserProcessor.destroy();
        }
    }
    
    /**
     * Asks for confirmation; on confirm it shows a progress dialog and calls restoreSession, and
     * the logout callback later dismisses the dialog and applies the result.
     */
    protected void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_logout_confirm);
        builder.setTitle(R.string.title_logout);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button does anything; the cancel button is a neutral button and
                // reaches the default branch.
                switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    showProgressDialog(R.string.wait_for_process);
                    mUserProcessor.restoreSession();
                    break;
                
                default:
                    break;
                }
            }
        };
        builder.setPositiveButton(getResources().getString(R.string.confirm), onClickListener);
        builder.setNeutralButton(getResources().getString(R.string.cancel), onClickListener);
        
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    @Override
    public void onBackPressed() {
        // Even after opening the home tab and finishing, the base onBackPressed still runs.
        if (isFromNotification) {
            jumpToHomeActivity(HomeTabType.HOME);
            finish();
        }
        
        super.onBackPressed();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean cache = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key first moves back in the WebView history, and only with no earlier page
            // does it go to the base key handling.
            if (mBaseWebView.canGoBack()) {
                mBaseWebView.goBack();
                cache = true;
            }
        }
        if (!cache) {
            cache = super.onKeyDown(keyCode, event);
        }
        
        return cache;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_title_left:
        case R.id.tv_title_left:
            // The left title button follows the same order as a back action: home tab for
            // notification screens, then WebView history, then finish.
            if (isFromNotification) {
                jumpToHomeActivity(HomeTabType.HOME);
                finish();
            } else if (mBaseWebView.canGoBack()) {
                mBaseWebView.goBack();
            } else {
                finish();
            }
            break;
        
        case R.id.bt_retry:
            mBaseWebView.reload();
            break;
        
        case R.id.iv_share:
            // Shows the share popup with whatever share data it already holds, for example from an
            // earlier "/share" link.
            mSocialShareDialog.show(v);
            break;
        
        case R.id.iv_title_right:
            finish();
            break;
        
        default:
            super.onClick(v);
            break;
        }
    }
    
    @Override
    public void onCheckUpgrade(UpgradeDataInfo upgradeInfo) {
        dismissProgressDialog();
        // A null result, or one that needs no upgrade, shows the error toast; only a result that
        // needs an upgrade shows the upgrade dialog with its reason and path.
        if (upgradeInfo != null && upgradeInfo.getIsUpgradeNeeded()) {
            // if need upgrade, show upgrade dialog.
            DialogHelper.showListDialog(this, upgradeInfo.getUpgradeReason(), upgradeInfo.getUpgradePath());
        } else {
            // if don't need upgrade, show the same toast as the settings screens.
            DialogHelper.showErrorToast(this);
        }
    }
    
    @Override
    public void onFeedback(boolean result) {
        // no need
    }
    
    /**
     * Called with the result of restoreSession started from the logout dialog; the dialog is
     * dismissed in both cases.
     */
    @Override
    public void logout(boolean logout) {
        dismissProgressDialog();
        if (logout) {
            // On logout the saved login state and the push tags are cleared before the page is
            // reloaded, so the new SSO payload is built without the old session.
            PreferenceUtils.saveLoginState(false, null, null);
            
            PushTagManager.getInstance(getApplicationContext()).clearTags();
            
            reloadWebViewBySSO();
        }
    }
    
    @Override
    public void onLogin(boolean result, String name, String password) {
        
    }
    
    @Override
    public void onPreRegister(boolean result, int returnCode) {
        
    }
    
    @Override
    public void onRegister(boolean result, String name) {
        
    }
    
    /**
     * Called by EventBus for each posted FlaggedMessage; the page reloads with a newly built SSO
     * payload.
     */
    public void onEvent(FlaggedMessage message) {
        reloadWebViewBySSO();
    }
    
    public void onEvent(CodeHolder codeHolder) {
        if (mBaseWebView != null) {
            // Reports a finished share to the page by calling its AppShareSuccess function with
            // the code as a JavaScript argument.
            mBaseWebView.loadUrl("javascript:AppShareSuccess(" + codeHolder.code + ")");
        }
    }
    
}
