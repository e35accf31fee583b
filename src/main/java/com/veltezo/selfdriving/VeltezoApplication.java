/*
 * Application entry point that sets global state before any screen runs. onCreate reads debug and
 * trace flags, picks the app server hosts, resolves the partner id and name, and stores the device
 * token and screen metrics in AppSettings. It also defers Crashlytics and JPush start-up,
 * activates the user session in the UI process, registers ClickNotificationReceiver and resets
 * alarms. Activation logs go through a fresh LogActivationProcessor, whose result returns to
 * onActivationLogged; logHandler lets other code request them by message code. getInstance returns
 * null until onCreate has run.
 */
package com.veltezo.selfdriving;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.selfdriving.alarm.AlarmScheduler;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.dot.LogActivationInputInfo;
import com.veltezo.selfdriving.processor.LogActivationListener;
import com.veltezo.selfdriving.processor.LogActivationProcessor;
import com.veltezo.selfdriving.processor.SessionProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.image.ImageLoader;
import com.veltezo.selfdriving.util.AppComponent;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;

public class VeltezoApplication extends Application implements LogActivationListener {

    static final String TAG = VeltezoApplication.class.getSimpleName();

    /**
     * Assigned at the start of onCreate and never cleared.
     */
    private static VeltezoApplication instance;

    private AppComponent appComponent;

    // 激活日志插入操作接口
    private LogActivationProcessor activationProcessor;

    public static VeltezoApplication getInstance() {
        return instance;
    }

    /**
     * 激活日志记录。
     *
     * @param logType 激活日志的类型
     */
    public final void logActivation(int logType) {
        // A new processor is made for each call. This application is registered as its listener
        // before the log is sent, so the result arrives in onActivationLogged.
        activationProcessor = new LogActivationProcessor(this);
        activationProcessor.registerListener(this);
        // 获取日志数据输入对象，并插入数据
        LogActivationInputInfo inputInfo = new LogActivationInputInfo();
        // The session id is the app key stored by UserSessionListenerImpl.onSessionActivated. The
        // partner id is the value onCreate stored with setTabIndex.
        String sessionID = AppSettings.getAppKey();
        inputInfo.setSessionID(sessionID);
        inputInfo.setPartnerId(AppSettings.getTabIndex());
        Logger.info(TAG, "token is {}", AppSettings.getToken());
        inputInfo.setToken(AppSettings.getToken());
        inputInfo.setLogType(logType);
        activationProcessor.logActivation(inputInfo);
    }

    @Override
    public final void onActivationLogged(boolean success, int logType) {
        // Failures are neither retried nor recorded here. Only a successful type is marked
        // activated, and type 6 also triggers AppUtils.afterActivation.
        if (success) {
            AppSettings.markAppActivated(logType);
            if (logType == 6) {
                AppUtils.afterActivation();
            }
        }
    }

    /**
     * Sends the deferred activation logs: message 1 logs type 3, 2 logs type 4, 3 logs type 0.
     */
    private final Handler logHandler = new Handler() {
        // Any message code other than 1 or 2 logs type 0, not only 3. The handler uses the
        // no-argument constructor, so it runs on the looper of the thread that constructed this
        // application.
        @Override
        public void handleMessage(Message msg) {
            logActivation(msg.what == 1 ? 3 : msg.what == 2 ? 4 : 0);
        }
    };

    public final Handler getHandler() {
        return logHandler;
    }

    public final AppComponent getAppComponent() {
        // Created on the first call and reused after that.
        if (appComponent == null) {
            appComponent = new AppComponent();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // initialize resource
        Resources rs = getResources();
        // Read first so the debug branch below can override it.
        AppSettings.enableTrace = rs.getBoolean(R.bool.config_enable_trace);

        boolean enableDebugging = rs.getBoolean(R.bool.is_debug);
        Logger.setEnabled(enableDebugging);
        // Session expiry is on only in non-debug builds.
        AppSettings.sessionExpired = !enableDebugging;
        JPushInterface.setDebugMode(enableDebugging);
        AppSettings.analyticsEnabled = false;

        // set server settings
        if (enableDebugging) {
            // Debug builds turn tracing off and pick servers from the int saved in
            // "user_app_server_settings", which is compared with view ids. Option 1 uses one
            // user-entered address, empty if none was saved, for all four servers, and option 2
            // uses the test resources. Anything else, including the default 0, restores the trace
            // flag and uses production servers.
            AppSettings.enableTrace = false;
            SharedPreferences sp = getSharedPreferences("user_app_server_settings", MODE_PRIVATE);
            int appServerSettingMethod = sp.getInt("app_server_setting_method", 0);
            if (appServerSettingMethod == R.id.btn_option1) {
                String appServerAddress = sp.getString("user_app_server_dynamic_setting",
                        "");
                AppSettings.setAppServerDynamic(appServerAddress);
                AppSettings.setAppServerStatic(appServerAddress);
                AppSettings.setAppServerSecure(appServerAddress);
                AppSettings.setAppServerSso(appServerAddress);
            } else if (appServerSettingMethod == R.id.btn_option2) {
                AppSettings.setAppServerDynamic(getResources().getString(R.string.appServerDynamicTest));
                AppSettings.setAppServerStatic(getResources().getString(R.string.appServerStaticTest));
                AppSettings.setAppServerSecure(getResources().getString(R.string.appServerSecureTest));
                AppSettings.setAppServerSso(getResources().getString(R.string.appServerSsoTest));
            } else {
                AppSettings.enableTrace = rs.getBoolean(R.bool.config_enable_trace);
                AppSettings.setAppServerDynamic(rs.getString(R.string.appServerDynamicProd));
                AppSettings.setAppServerStatic(rs.getString(R.string.appServerStaticProd));
                AppSettings.setAppServerSecure(rs.getString(R.string.appServerSecureProd));
                AppSettings.setAppServerSso(rs.getString(R.string.appServerSsoProd));
            }
        } else {
            AppSettings.setAppServerDynamic(rs.getString(R.string.appServerDynamicProd));
            AppSettings.setAppServerStatic(rs.getString(R.string.appServerStaticProd));
            AppSettings.setAppServerSecure(rs.getString(R.string.appServerSecureProd));
            AppSettings.setAppServerSso(rs.getString(R.string.appServerSsoProd));
        }

        // initialize partner and token
        int partner = PreferenceUtils.getInt("partner", "partner", VeltezoApplication.this);
        String partnerName = PreferenceUtils.getString("partner", "partner_name", VeltezoApplication
                .this);
        // Manifest meta-data is read only when neither a partner id nor a partner name was saved.
        // If either was saved, both saved values are used as they are.
        if (partner == 0 && StringUtils.isEmpty(partnerName)) {
            try {
                ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = null;
                if (ai != null) {
                    metaData = ai.metaData;
                }
                if (metaData != null) {
                    partner = metaData.getInt("partner");
                    partnerName = metaData.getString("partnerName");
                    // A numeric partnerName in the manifest is stored as an int, so getString
                    // returns nothing and the int is read and turned into text.
                    if (StringUtils.isEmpty(partnerName) && metaData.containsKey("partnerName")) {
                        partnerName = String.valueOf(metaData.getInt("partnerName"));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // don't do anything
            }
            // Falls back to a built-in partner id and to the default_partner_name resource when
            // meta-data supplies none.
            if (partner == 0) {
                partner = 14584;
            }
            if (StringUtils.isEmpty(partnerName)) {
                partnerName = rs.getString(R.string.default_partner_name);
            }
        }
        // Written back on every launch, so later launches skip the meta-data lookup.
        PreferenceUtils.putInt("partner", "partner", partner, VeltezoApplication.this);
        PreferenceUtils.putString("partner", "partner_name", partnerName, VeltezoApplication.this);
        AppSettings.setTabIndex(partner);
        AppSettings.setPartnerName(partnerName);
        String token = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The token is the device's ANDROID_ID, which logActivation and push statistics send.
        AppSettings.setToken(token);
        Logger.info(TAG, "The partner is {}, token is {}", partner, token);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The shorter screen side goes to setScreenWidth and the longer one to setScreenHeight,
        // whatever the orientation.
        if (dm.widthPixels <= dm.heightPixels) {
            AppSettings.setScreenWidth(dm.widthPixels);
            AppSettings.setScreenHeight(dm.heightPixels);
        } else {
            AppSettings.setScreenWidth(dm.heightPixels);
            AppSettings.setScreenHeight(dm.widthPixels);
        }
        // The pixel diagonal divided by 160 times density gives an approximate diagonal in inches.
        // For example, 1080 x 1920 at density 3.0 gives about 2202.9 / 480 ≈ 4.59.
        double diagonalPixels = Math.sqrt(
                dm.widthPixels * dm.widthPixels + dm.heightPixels * dm.heightPixels);
        double screenSize = diagonalPixels / (160 * dm.density);
        AppSettings.setScaleFactor((float) screenSize);

        // start crashlytics and initialize jpush
        Handler mHandler = new Handler();
        // Posted rather than run inline, so Crashlytics and JPush start after onCreate returns, on
        // a later pass of this thread's message loop.
        mHandler.post(new CrashStarter(this));

        // activate user session
        String processName = AppUtils.getProcessName(this, android.os.Process.myPid());
        // onCreate runs in every process of the app; the session is activated only in the
        // "com.veltezo.selfdriving.ui" process.
        if (processName.equals("com.veltezo.selfdriving.ui")) {
            // The listener is registered before activate() and querySession() so their results
            // reach UserSessionListenerImpl.
            SessionProcessor mSessionProcessor = new SessionProcessor(this);
            mSessionProcessor.registerListener(new UserSessionListenerImpl(this));
            mSessionProcessor.activate();
            mSessionProcessor.querySession();
        }

        // register receiver for general click notification process
        final NotificationManager nm = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
        BroadcastReceiver receiver = new ClickNotificationReceiver(this, nm);
        IntentFilter filter = new IntentFilter();
        filter.addAction("click_notification");
        this.registerReceiver(receiver, filter);

        AlarmScheduler alarmScheduler = new AlarmScheduler();
        // Alarms are reset on every application start.
        alarmScheduler.resetAll(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards the trim level to the shared ImageLoader instance.
        ImageLoader.getInstance(getApplicationContext()).trimMemory(level);
    }
}
