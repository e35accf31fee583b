/*
 * Runs the splash screen at app start. onCreate first queues activation logging and an alias setup
 * task. dispatcherActivity then handles deep links and first launches; if it opens another screen,
 * the splash finishes at once. Otherwise the splash shows a cached, currently valid splash image
 * or the default one, clears caches when the installed version code has changed, and posts
 * startHomePage so the splash stays up for at least 1800 ms. A first launch also creates a desktop
 * shortcut once and asks the server whether a coupon activity is available, storing the answer in
 * AppSettings.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.model.entity.upgrade.Splash;
import com.veltezo.selfdriving.model.entity.user.CouponAvailableData;
import com.veltezo.selfdriving.model.entity.user.CouponAvailableInputInfo;
import com.veltezo.selfdriving.processor.CouponListener;
import com.veltezo.selfdriving.processor.CouponProcessor;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.BitmapUtil;
import com.veltezo.selfdriving.util.AppCredentials;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.CacheStore;
import com.veltezo.selfdriving.util.DateUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * @Desc LaunchActivity 闪屏页面
 * 
 */
public class LaunchActivity extends Activity implements CouponListener {
    private static final String LOG_TAG = LaunchActivity.class.getSimpleName();
    // 激活统计log的延迟时间(1分钟)
    private static final int LOG_ACTIVATION_TIME = 60 * 1000;

    private Context mContext;

    private static final String KEY_PARTNER = "partner";

    /**
     * Posted to handler in onCreate; back and destroy must remove it from that same handler so it
     * does not run after the splash has gone.
     */
    private Runnable startHomePage = new LaunchMainRunnable(this);

    /**
     * Created only on the non-dispatch path, so it stays null when the splash finishes
     * immediately; the null checks in onBackPressed and onDestroy rely on this.
     */
    private Handler handler;

    /**
     * 分发activity
     */
    private boolean dispatcherActivity() {
        // Becomes true when a deep link opened product detail or this is a first launch; either
        // case makes onCreate finish the splash.
        boolean result = false;

        // 处理Schema跳转
        Uri data = this.getIntent().getData();
        if (data != null) {
            String authority = data.getAuthority();
            List<String> pathSegments = data.getPathSegments();

            // A URI with authority productdetail and path /2/12345 gives product type 2 and id
            // 12345. A non-numeric segment is logged and the link is ignored.
            if ("productdetail".equals(authority) && pathSegments.size() >= 2) {
                // 打开产品详情
                try {
                    int productId = Integer.valueOf(pathSegments.get(1));
                    int productType = Integer.valueOf(pathSegments.get(0));
                    AppUtils.openProductDetail(mContext, productId, productType);
                    result = true;
                } catch (NumberFormatException e) {
                    Logger.error(LOG_TAG, "product detail path is not numeric", e);
                }
            }
        }

        // 是否首次启动
        boolean isFirstLaunching = PreferenceUtils.getBoolean("is_first_launch", this, true);
        // The flag defaults to true, so a missing preference counts as a first launch; this
        // activity does not reset it.
        AppSettings.setNewUserFlag(isFirstLaunching);
        // If a deep link and a first launch happen together, both activities are started.
        if (isFirstLaunching) {
            // 首次启动
            Intent intent = new Intent(this, AboutAppActivity.class);
            startActivity(intent);

            // 创建快捷方式
            createShortCutForApp();
            result = true;
        }

        return result;
    }

    /**
     * 闪屏页显示
     */
    private void initContentView() {
        ImageView launchImageView = (ImageView) findViewById(R.id.iv_laucher_image);

        Splash splash = null;
        // The cached splash config is a credentials object whose secret holds the JSON. A parse
        // failure is logged, and the default image is used.
        AppCredentials apiCredentials = CacheStore.getCache("splash", "splash", this);
        if (apiCredentials != null) {
            try {
                splash = JsonUtils.fromJson(apiCredentials.getSecret(), Splash.class);
            } catch (IOException e) {
                Logger.debug(LOG_TAG, "Something wrong when parse cached data.", e);
            }
        }

        // 闪屏图有效时显示闪屏图，否则显示默认图片
        long currentTime = System.currentTimeMillis();
        // The custom image is shown only when its URL is non-empty, CacheStore reports free space,
        // and the current time lies between the start and end dates inclusive.
        if (splash != null && !StringUtils.isEmpty(splash.getSplashUrl()) && CacheStore.getFreeSpace() > 0.0F
                && DateUtils.toMillis(splash.getStartDate()) <= currentTime
                && DateUtils.toMillis(splash.getEndDate()) >= currentTime) {
            launchImageView.setImageBitmap(BitmapUtil.loadBitmap(splash.getSplashUrl()));
        } else {
            launchImageView.setImageResource(R.drawable.bg_launch_default);
        }
    }

    /**
     * 版本判断 true:当前版本不低于之前安装的版本 false:版本降低或版本号无法解析
     */
    private boolean isUpgrade() {
        // A missing stored code defaults to the current one, so a fresh install counts as
        // unchanged. An unparsable stored code clears caches, saves the current code and returns
        // false.
        boolean result = true;
        // 当前安装apk版本code
        String currentVersionCode = String.valueOf(AppUtils.getVersionCode(this));
        SharedPreferences sharedPreferences = getSharedPreferences("VeltezoApp", MODE_PRIVATE);
        // 之前安装apk版本code
        String oldVersionCode = sharedPreferences.getString("version_code", currentVersionCode);

        int oldVersion;
        try {
            oldVersion = Integer.parseInt(oldVersionCode);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "version code is not an integer number", e);
            clearCache();
            PreferenceUtils.putString("VeltezoApp", "version_code", String.valueOf(AppUtils.getVersionCode(this)), this);
            return false;
        }
        int currentVersion = AppUtils.getVersionCode(this);

        // Any version change, up or down, clears caches. The default city and its code are read
        // before the clear and written back after it. Stored 41 with current 42: caches cleared,
        // returns true. Stored 42 with current 41: caches cleared, returns false.
        if (currentVersion != oldVersion) {
            // 版本变化时清除缓存，并保留默认城市
            String oldCityCode = AppSettings.getDefaultCityCode();
            String oldCity = AppSettings.getDefaultCity();

            clearCache();
            // 重新设置默认城市
            AppSettings.setDefaultCityCode(oldCityCode);
            AppSettings.setDefaultCity(oldCity);

            // 重置版本号为当前版本
            PreferenceUtils.putString("VeltezoApp", "version_code", String.valueOf(AppUtils.getVersionCode(this)), this);
        }
        if (currentVersion < oldVersion) {
            // 版本降低
            result = false;
        }

        return result;
    }

    /**
     * Clears local files and the image disk cache.
     */
    private void clearCache() {
        // Deletes the files directory, the CacheStore cache and Picasso's disk cache.
        CacheStore.deleteFile(new File(getFilesDir().toString()));
        CacheStore.clearCache(LaunchActivity.this);
        PicassoUtilDelegate.clearDiskCache(LaunchActivity.this);
    }

    /**
     * 统计名单激活log
     */
    private void sendLogActivationIfNeeded() {
        // Device info is loaded first; if none is found, activation type 6 is logged right away.
        // Type 1 is logged immediately if not yet activated, while missing types 3, 4 and 0 post
        // messages 1, 2 and 3 to the application handler one minute later.
        AppUtils.loadDeviceInfo();
        if (!AppUtils.hasDeviceInfo()) {
            VeltezoApplication.getInstance().logActivation(6);
        }

        if (!AppSettings.isAppActivated(1)) {
            VeltezoApplication.getInstance().logActivation(1);
        }

        if (!AppSettings.isAppActivated(3)) {
            VeltezoApplication.getInstance().getHandler().sendEmptyMessageDelayed(1, LOG_ACTIVATION_TIME);
        }

        if (!AppSettings.isAppActivated(4)) {
            VeltezoApplication.getInstance().getHandler().sendEmptyMessageDelayed(2, LOG_ACTIVATION_TIME);
        }

        if (!AppSettings.isAppActivated(0)) {
            VeltezoApplication.getInstance().getHandler().sendEmptyMessageDelayed(3, LOG_ACTIVATION_TIME);
        }
    }

    /**
     * 检测优惠券是否可用
     */
    private void checkCouponAvailable() {
        // partner comes from the manifest meta-data key "partner". A missing package, missing
        // meta-data or a value of 0 falls back to a fixed default.
        int partner = 0;
        Bundle metaData = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null) {
                metaData = appInfo.metaData;
            }
            if (metaData != null) {
                partner = metaData.getInt(KEY_PARTNER);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到partner时使用默认值
        }

        if (partner == 0) {
            partner = 14584;
        }

        startCheckCouponAvailable(partner);
    }

    /**
     * 调用优惠券是否可用接口
     */
    private void startCheckCouponAvailable(int partner) {
        // A new processor is created on each call, with this activity as its listener; the answer
        // arrives in onCouponAvailable.
        CouponProcessor processor = new CouponProcessor(this);
        processor.registerListener(this);

        CouponAvailableInputInfo param = new CouponAvailableInputInfo();
        param.setPartner(partner);

        // 响应通过onCouponAvailable(CouponAvailableData)返回
        processor.getCouponAvailable(param);
    }

    /**
     * 首次安装应用时，在手机桌面创建快捷方式
     */
    void createShortCutForApp() {
        // 已有创建快捷方式的标志时不再创建
        if (!PreferenceUtils.hasFlag("shortcut", "shortcut_created", this)) {
            // The stored flag makes the shortcut get created only once even if the first-launch
            // flag stays set; the coupon check still runs on every call.
            AppUtils.createShortcut(this);
            // 标示已经创建快捷方式
            PreferenceUtils.setFlag("shortcut", "shortcut_created", this);
        }

        checkCouponAvailable();
    }

    /**
     * 调用优惠券是否可用接口成功后的返回函数
     */
    @Override
    public void onCouponAvailable(CouponAvailableData couponAvailable) {
        // A null or unavailable response sets the flag to false, so a previously stored true does
        // not persist; the name and price are updated only when a coupon is available.
        if (null != couponAvailable && couponAvailable.getAvaliable()) {
            AppSettings.setCouponActivityAvailable(true);
            AppSettings.setCouponActivityName(couponAvailable.getActivityName());
            AppSettings.setCouponActivityPrice(couponAvailable.getPrice());
        } else {
            AppSettings.setCouponActivityAvailable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start time is taken before setContentView, so layout and dispatch time count toward
        // the minimum splash duration.
        final long currentTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_laucher);
        mContext = this;
        // 统计激活log标志
        sendLogActivationIfNeeded();
        // 初始化设置别名回调
        new Handler().post(new LaunchSetAliasRunnable(this));

        if (!dispatcherActivity()) {
            initContentView();

            // Called for its side effects: when the version code differs, it clears caches and
            // stores the current code.
            isUpgrade();

            handler = new Handler();
            // 剩余停留时间（闪屏页至少显示1800毫秒）
            long stayTime = 1800L - (System.currentTimeMillis() - currentTime);
            // If setup took 300 ms, the home page is posted 1500 ms later; if setup took more than
            // 1800 ms, the delay is clamped to 0.
            if (stayTime < 0) {
                stayTime = 0;
            }
            handler.postDelayed(startHomePage, stayTime);
        } else {
            finish(); // 如果dispatcherActivity中有相应处理，则直接finish掉当前启动画面。
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);

        // 获取窗口的内容区域
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        // 获取状态栏高度
        int statusBarHeight = r.top;
        AppSettings.setLoginCount(statusBarHeight);
    }

    @Override
    protected void onResume() {
        super.onResume();

        JPushInterface.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // Cancels the pending home-page launch, so backing out of the splash does not reopen the
        // app moments later.
        if (handler != null) {
            handler.removeCallbacks(startHomePage);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also cancels the pending launch when the activity is destroyed without a back press.
        if (handler != null) {
            handler.removeCallbacks(startHomePage);
        }
        super.onDestroy();
    }
}
