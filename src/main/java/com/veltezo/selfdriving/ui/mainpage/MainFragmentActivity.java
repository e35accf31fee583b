/*
 * Runs the app's main screen: five tab fragments switched through a RadioGroup and a
 * FragmentTabAdapter, plus a left sliding menu that can open a destination list in the same
 * content area. onCreate builds all of this, sets up push binding, requests the pending-message
 * state, registers with EventBus and schedules InitTask five seconds later. Each onResume starts a
 * location fix guarded by a 30-second delayed message. A successful first fix goes to
 * CurrentCityProcessor, whose callback stores the default and current city in AppSettings and may
 * show a city dialog. The city dialog takes priority over the upgrade and fetch dialogs, and
 * onDestroy releases processors, dialogs and the location client.
 */
package com.veltezo.selfdriving.ui.mainpage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.slidingmenu.lib.SlidingMenu;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.service.PushTagManager;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.component.wallet.samsung.SamsungWalletHelper;
import com.veltezo.selfdriving.constant.LayoutConstants;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.CurrentCityData;
import com.veltezo.selfdriving.model.GPSInputInfo;
import com.veltezo.selfdriving.model.entity.activity.TeleTrafficData;
import com.veltezo.selfdriving.model.entity.notification.NotificationStateData;
import com.veltezo.selfdriving.model.entity.notification.NotificationStateInputInfo;
import com.veltezo.selfdriving.model.entity.phone.PhoneData;
import com.veltezo.selfdriving.model.entity.phone.PhoneInputInfo;
import com.veltezo.selfdriving.model.entity.setting.CheckUpgradeInputInfo;
import com.veltezo.selfdriving.model.entity.upgrade.Splash;
import com.veltezo.selfdriving.model.entity.upgrade.UpgradeDataInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.CouponTicketListener;
import com.veltezo.selfdriving.processor.CouponTicketProcessor;
import com.veltezo.selfdriving.processor.CurrentCityListener;
import com.veltezo.selfdriving.processor.CurrentCityProcessor;
import com.veltezo.selfdriving.processor.NotificationStateListener;
import com.veltezo.selfdriving.processor.NotificationStateProcessor;
import com.veltezo.selfdriving.processor.PhoneListener;
import com.veltezo.selfdriving.processor.PhoneProcessor;
import com.veltezo.selfdriving.processor.TeleTrafficListener;
import com.veltezo.selfdriving.processor.TeleTrafficProcessor;
import com.veltezo.selfdriving.processor.TeleTrafficTask;
import com.veltezo.selfdriving.processor.ToggleBindUserIdTokenProcessor;
import com.veltezo.selfdriving.processor.UpgradeListener;
import com.veltezo.selfdriving.processor.UpgradeProcessor;
import com.veltezo.selfdriving.processor.UserListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.FlaggedMessage;
import com.veltezo.selfdriving.state.StringPair;
import com.veltezo.selfdriving.ui.dialog.BitmapUtil;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.dialog.ProgressDialogHost;
import com.veltezo.selfdriving.ui.fragment.DestinationFragment;
import com.veltezo.selfdriving.ui.fragment.DestinationListFragment;
import com.veltezo.selfdriving.ui.fragment.HomePageFragmentUpdate;
import com.veltezo.selfdriving.ui.fragment.HomePageFragmentUpdate.ThemesMoreListener;
import com.veltezo.selfdriving.ui.fragment.SearchFragment;
import com.veltezo.selfdriving.ui.fragment.SlidingMenuFragment;
import com.veltezo.selfdriving.ui.fragment.ThemeListFragment;
import com.veltezo.selfdriving.ui.fragment.UserCenterFragment;
import com.veltezo.selfdriving.ui.image.ImageLoadListener;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.ui.image.ImageLoader;
import com.veltezo.selfdriving.ui.view.NotificationHelper;
import com.veltezo.selfdriving.ui.view.dialog.LoadingDialog;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.AppCredentials;
import com.veltezo.selfdriving.util.CacheStore;
import com.veltezo.selfdriving.util.LocationCallback;
import com.veltezo.selfdriving.util.LocationHelper;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;
import com.veltezo.selfdriving.util.UpgradeCallback;
import com.veltezo.selfdriving.util.WalletTicketHelper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainFragmentActivity extends FragmentActivity implements View.OnClickListener,
        SlidingMenu.OnClosedListener, SlidingMenuFragment.OnFragmentSwitchListener, LocationCallback, UpgradeCallback, CurrentCityListener, PhoneListener,
        NotificationStateListener, UpgradeListener, TeleTrafficListener, UserListener,
        ProgressDialogHost, ImageLoadListener, ThemesMoreListener {

    private static final String LOG_TAG = MainFragmentActivity.class.getSimpleName();

    /**
     * Position argument passed with the splash URL to ImageLoader.loadImage in onCheckUpgrade.
     */
    private static final int IMAGE_POSITION = 0;

    /**
     * Intent extra key read by onNewIntent; its value is compared with HomeTabType.HOME.
     */
    public static final String FRAGMENT_ITEM = "home_fragment";

    /**
     * Replaced by each checkUpgrade call; the one held last is destroyed in onDestroy.
     */
    private UpgradeProcessor mSettingProcessor; // 检查更新的processor

    private PhoneProcessor mGetPhoneNumProcessor; // 获取电话号码的processor

    private NotificationStateProcessor mNotificationStateProcessor; // 获取是否有待处理事务消息处理的processor

    private CurrentCityProcessor mCurrentCityProcessor; // 检索当前城市的processor

    private LocationClient mLocationClient; // 百度地图定位客户端

    private RadioGroup mRadioGroup; // 分栏

    private Dialog mNeededUpgradeDialog; // 需要升级的dialog

    /**
     * Created in fetchTeleTrafficActivity with this activity as listener; its results arrive in
     * onTrafficLoaded.
     */
    private TeleTrafficProcessor mTrafficActivityProcessor;

    /**
     * Its toggle runs only when onEvent receives a FlaggedMessage whose flag is true.
     */
    private ToggleBindUserIdTokenProcessor mToggleBindUserIdAndTokenProcessor; // 极光推送账号处理

    /**
     * Splash id sent by checkUpgrade when nothing valid is cached; onCheckUpgrade handles a splash
     * only when its id is above this value.
     */
    private static final int EMPTY_SPLASH_ID = 0;

    /**
     * What-code of the timeout message. refreshGPSView posts it delayed and both city callbacks
     * remove it, so it reaches the handler only when no city result arrives within
     * LOCATION_FAIL_DELAYED.
     */
    private final int HANDLER_LOCATION_FAIL = 1; // 定位失败的句柄

    /**
     * showFetchDialog and showNeededUpgradeDialog test whether this dialog is showing, so that the
     * other dialogs give way to it.
     */
    Dialog mChooseCityDailog; // 城市选择对话框

    /**
     * Created only when showProgressDialog finds none held. dismissProgressDialog and onPause set
     * it back to null, so the next show builds a fresh dialog.
     */
    private volatile LoadingDialog mProgressDialog; // 加载对话框

    /**
     * 30 * 1 * 1000 = 30000 ms, so the timeout message comes 30 seconds after a location run
     * starts.
     */
    private final int LOCATION_FAIL_DELAYED = 30 * 1 * 1000; // 定位超时的时长(ms)

    /**
     * Set true on each resume. onLocationed acts on one result and then clears it, so later
     * callbacks are ignored until the next resume.
     */
    private boolean mIsFirstLocation = false; // 第一次定位标志

    /**
     * Reset to false when a location run starts. It is set true once a city result, a city failure
     * or the default-city dialog ends the run.
     */
    boolean hasEndLocation = false; // 定位是否已结束

    /**
     * Only tested here. While it shows, the upgrade dialog is held back, and preparing a city
     * dialog dismisses it.
     */
    Dialog mFetchDialog; // 获取城市对话框

    /**
     * Order is home at index 0, then search, destination, theme and user centre.
     * onMainFragmentSwitch appends the destination list at index 5 when it is first added.
     */
    public List<Fragment> mFragments = new ArrayList<Fragment>(); // 用于控制的栏位

    /**
     * Built in onCreate over mFragments, the R.id.tab_content container and mRadioGroup.
     */
    FragmentTabAdapter mTabAdapter; // 栏位适配器

    // 应用是否在后台运行
    private boolean mIsRunningBackground = false;

    /**
     * Shared by checkCouponTicket and checkSamsungWallet. Whichever runs first creates it, and
     * each method registers its own listener on it.
     */
    CouponTicketProcessor mVoucherProcessor;

    /**
     * Built in the constructor and registered on mVoucherProcessor by checkCouponTicket.
     */
    private CouponTicketListener mCouponVoucherListener;

    /**
     * Built in the constructor and registered by checkSamsungWallet, only when the wallet app is
     * installed.
     */
    private CouponTicketListener mSamsungVoucherListener;

    private Handler mHandler; // 定位超时处理句柄

    /**
     * Built in onCreate. onMainFragmentSwitch closes it with showContent before it switches the
     * content.
     */
    private SlidingMenu mSlidingMenu;

    /**
     * Created lazily by getDestinationListFragment and kept for the activity's life, so later
     * destination choices reuse the same fragment.
     */
    private DestinationListFragment mDestinationListFragment;

    public MainFragmentActivity() {
        super();
        // The handler and both voucher listeners receive this activity here, so they exist before
        // onCreate runs.
        mHandler = new LocationHandler(this);
        mCouponVoucherListener = new CouponTicketCallback(this);
        mSamsungVoucherListener = new SamsungWalletCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_fragment_layout);
        // The home fragment is added first. getPosition treats position 0, and onNewIntent
        // HomeTabType.HOME, as the home tab.
        mFragments.add(new HomePageFragmentUpdate(this));
        mFragments.add(new SearchFragment());
        mFragments.add(new DestinationFragment());
        mFragments.add(new ThemeListFragment());
        mFragments.add(new UserCenterFragment());

        mRadioGroup = (RadioGroup) findViewById(R.id.rgs_switcher);
        // The tab bar's height is overwritten at runtime with LayoutConstants.itemSpacing.
        mRadioGroup.getLayoutParams().height = LayoutConstants.itemSpacing;
        // Tab fragments are placed in R.id.tab_content and selected by the radio buttons of
        // mRadioGroup. TabSwitchListener receives extra checked-change callbacks.
        mTabAdapter = new FragmentTabAdapter(this, mFragments, R.id.tab_content,
                mRadioGroup);
        mTabAdapter.setOnRgsExtraCheckedChangedListener(new TabSwitchListener(this));

        // the destination selector slides in from the left edge, beside the main screen
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setMenu(R.layout.view_sliding_menu_frame);
        // Keeps 60 dp of the main content, converted to pixels, visible while the menu is open.
        mSlidingMenu.setBehindOffset(AppUtils.dipToPx(this, 60.0f));
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mSlidingMenu.setOnClosedListener(this);
        SlidingMenuFragment menuFragment = new SlidingMenuFragment();
        menuFragment.setFragmentSwitchListener(this);
        // The menu fragment reports the user's choice back through onMainFragmentSwitch.
        getSupportFragmentManager().beginTransaction().replace(R.id.sliding_menu_frame, menuFragment).commit();

        // Runs before the EventBus registration below, so onEvent never finds the binding
        // processor null.
        initToggleBindProcessor();
        if (NotificationHelper.getInstance().shouldShow()) {
            NotificationHelper.getInstance().show();
            // markShown follows show, so the helper records that the notification has been
            // displayed.
            NotificationHelper.getInstance().markShown();
        }

        getNotificationState(); // 获取待处理事务消息

        registerTimeHandler();
        EventBus.getDefault().register(this);
        // Started last, after the tabs, menu and listeners are set up.
        delayTasks();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Callers put a HomeTabType; a missing extra means no tab was requested. Only HOME switches
        // tabs; other values are ignored.
        Object position = intent.getSerializableExtra(FRAGMENT_ITEM);
        // Only HOME leads to a switch, by checking rbt_home; the RadioGroup drives the tab change.
        if (position == HomeTabType.HOME) { // 0.主页面
            mRadioGroup.check(R.id.rbt_home);
        }
    }

    /**
     * 延时执行初始化任务
     */
    private void delayTasks() {
        Handler handler = new Handler();
        Runnable task = new InitTask(this);
        // Delay is 5000 ms. The Handler is created on the calling main thread, so its looper runs
        // InitTask on the UI thread.
        handler.postDelayed(task, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToastUtils.resumeStatistics(this);
        // Re-armed on every resume, so the first location result after returning to the screen is
        // handled again.
        mIsFirstLocation = true;

        JPushInterface.onResume(this);

        refreshGPSView();
        // Posts the stored current city code and name, so EventBus subscribers receive it on each
        // resume, even before location finishes.
        EventBus.getDefault().post(
                new StringPair(AppSettings.getCurrentCityCode(), AppSettings
                        .getCurrentCity()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ToastUtils.startStatistics(this);
        // Cleared on start and set in onStop. While it is true, onCurrentCityLoadFailed shows
        // nothing.
        mIsRunningBackground = false;
    }

    /**
     * 启动群聊service
     */
    final void startGroupChat() {
        if (AppSettings.isVerboseLogging()) {
            Logger.info(LOG_TAG, "startGroupChat called");
            Intent intent = new Intent(getApplicationContext(),
                    GroupChatService.class);
            intent.setAction("action_groupchat_init");
            startService(intent);
        }
    }

    /**
     * 选择城市对话框未显示时关闭升级对话框，返回是否可以显示获取城市对话框
     */
    final boolean showFetchDialog() {
        // Returns false while a city dialog shows, and the upgrade dialog is then left alone.
        // Otherwise it dismisses any showing upgrade dialog and returns true.
        boolean shouldShowDialog = true;
        if ((mChooseCityDailog != null && mChooseCityDailog.isShowing())) {
            shouldShowDialog = false;
        } else if (mNeededUpgradeDialog != null && mNeededUpgradeDialog.isShowing()
                ) {
            mNeededUpgradeDialog.dismiss();
        }
        return shouldShowDialog;
    }

    /**
     * 是否可以显示升级对话框
     */
    private boolean showNeededUpgradeDialog() {
        // True only when neither the city dialog nor the fetch dialog is showing. A null field
        // counts as not showing.
        return ((mChooseCityDailog == null || !mChooseCityDailog.isShowing())
                && (mFetchDialog == null || !mFetchDialog.isShowing()));
    }

    /**
     * 关闭升级对话框和获取城市对话框，为显示选择城市对话框做准备
     */
    private boolean showChooseCityDialog() {
        if (mNeededUpgradeDialog != null && mNeededUpgradeDialog.isShowing()) {
            mNeededUpgradeDialog.dismiss();
        }
        if (mFetchDialog != null && mFetchDialog.isShowing()) {
            mFetchDialog.dismiss();
        }
        // Always true, so callers that test the result always go on to build the city dialog.
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取是否有待处理事务消息自定义回调
     */
    private void getNotificationState() {

        // A new processor is made on each call, with this activity as listener; the result arrives
        // in onLoadNotificationState.
        mNotificationStateProcessor = new NotificationStateProcessor(this);
        mNotificationStateProcessor.registerListener(this);
        // 两个参数，一是最后一次更新的时间，二是token
        NotificationStateInputInfo notificationState = new NotificationStateInputInfo();
        notificationState.setLastupdateTime(AppSettings
                .getMessageCenterUpdateTime()); // updateTime
        notificationState.setToken(AppSettings.getToken()); // api_token
        mNotificationStateProcessor.loadNotificationState(notificationState);

    }

    /**
     * 获得客服电话和最低价格
     */
    final void getPhoneNumAndPriceLimit() {

        // This activity, a PhoneListener, is passed in, and results are handled by onPhoneLoaded
        // and onPhoneLoadFailed.
        mGetPhoneNumProcessor = new PhoneProcessor(this, this);
        PhoneInputInfo inputInfo = new PhoneInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setPartnerId(AppSettings.getTabIndex());
        mGetPhoneNumProcessor.loadPhone(inputInfo);
    }

    /**
     * 检查优惠券
     */
    final void checkCouponTicket() {
        // Created lazily and shared with checkSamsungWallet.
        if (mVoucherProcessor == null) {
            mVoucherProcessor = new CouponTicketProcessor(this);
        }
        mVoucherProcessor.registerListener(mCouponVoucherListener);
        // The server is asked only when no coupon ticket is cached on the device.
        if (WalletTicketHelper.loadCachedTicket(this) == null) {
            mVoucherProcessor.checkCanFetchVoucher();
        }
    }

    /**
     * 检查三星钱包
     */
    final void checkSamsungWallet() {
        if (mVoucherProcessor == null) {
            mVoucherProcessor = new CouponTicketProcessor(this);
        }
        // Nothing happens unless the wallet app is installed. Then, as in checkCouponTicket, the
        // server is asked only when no wallet ticket is cached.
        if (SamsungWalletHelper.isWalletInstalled(this)) {
            mVoucherProcessor.registerListener(mSamsungVoucherListener);
            if (SamsungWalletHelper.loadCachedTicket(this) == null) {
                mVoucherProcessor.checkCanFetchVoucher();
            }
        }
    }

    /**
     * 检查更新，同时带上缓存的闪屏id
     */
    final void checkUpgrade() {
        mSettingProcessor = new UpgradeProcessor(this);
        mSettingProcessor.registerListener(this);
        CheckUpgradeInputInfo inputInfo = new CheckUpgradeInputInfo();
        // The cached splash JSON is kept as the secret of an AppCredentials entry keyed
        // "splash"/"splash", which onCheckUpgrade writes.
        AppCredentials cachedSplash = CacheStore.load("splash", "splash", this);
        Splash splash;
        if (cachedSplash != null) {
            // A parse failure is logged and treated as no cache, so the request falls back to
            // EMPTY_SPLASH_ID.
            try {
                splash = JsonUtils.fromJson(cachedSplash.getSecret(), Splash.class);
            } catch (Exception e) {
                Logger.warn(LOG_TAG, "Something wrong when parse cached data.", e);
                splash = null;
            }
        } else {
            splash = null;
        }
        inputInfo.setSplashId(splash == null ? EMPTY_SPLASH_ID : splash.getSplashId());
        inputInfo.setHeight(AppSettings.getScreenHeight());
        inputInfo.setWidth(AppSettings.getScreenWidth());
        // A version saved by onCheckUpgrade takes precedence over the installed version name. For
        // example, if installed version A gets a non-forced prompt for version B, B is stored and
        // the next check sends B.
        String latestVersion = PreferenceUtils.getString("latest_version", this);
        inputInfo.setCurrentVersion(StringUtils.isEmpty(latestVersion)
                ? AppUtils.getVersionName((Context) this) : latestVersion);
        mSettingProcessor.checkUpgrade(inputInfo);
    }

    /**
     * 初始化登陆前后推送绑定
     */
    private void initToggleBindProcessor() {
        mToggleBindUserIdAndTokenProcessor = new ToggleBindUserIdTokenProcessor(this);
        // The processor's callbacks go to an ActivityHolder wrapping this activity.
        mToggleBindUserIdAndTokenProcessor.registerListener(new ActivityHolder(this));
    }

    /**
     * 获取城市
     */
    private void onLoadingCurrentCity() {
        Logger.debug(LOG_TAG, "onLoadingCurrentCity called");
        // Uses the last coordinates stored in AppSettings. The answer arrives in
        // onCurrentCityLoaded or onCurrentCityLoadFailed.
        mCurrentCityProcessor = new CurrentCityProcessor(
                getApplicationContext(), this);
        GPSInputInfo inputInfo = new GPSInputInfo();
        inputInfo.setLat(AppSettings.latitude);
        inputInfo.setLng(AppSettings.longitude);

        mCurrentCityProcessor.loadCurrentCity(inputInfo);
    }

    /**
     * 定位失败的调用
     */
    final void onLocationFailed() {

        // Acts only when no default city is stored; with a default city, a location failure
        // changes nothing here.
        if (StringUtils.isEmpty(AppSettings.getDefaultCity())) {
            if (showChooseCityDialog()) {
                // onCurrentCityLoadFailed does not read its error argument, so null is passed for
                // a location failure.
                onCurrentCityLoadFailed(null);
            }
        }
    }

    /**
     * 开始定位
     */
    private void refreshGPSView() {
        // One client is kept across resumes and restarted each time.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
        }
        hasEndLocation = false;
        // The timeout is armed before location starts, so a run that never answers still produces
        // the fail message after 30 s.
        mHandler.sendEmptyMessageDelayed(HANDLER_LOCATION_FAIL,
                LOCATION_FAIL_DELAYED);
        LocationHelper.startLocation(this, mLocationClient);
    }

    /**
     * 注册时间处理
     */
    private void registerTimeHandler() {
        VeltezoApplication.getInstance().getAppComponent()
                .registerTimeHandler(this);
    }

    @Override
    public void onBackPressed() {
        // The search fragment is found by the tag SearchFragment.class.toString(), so it must have
        // been added under that same tag.
        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager()
                .findFragmentByTag(SearchFragment.class.toString());
        // Back first leaves the search input page, then closes the destination list's open
        // filter. Only otherwise does it close the activity.
        if (searchFragment != null && searchFragment.isVisible()
                && searchFragment.isSearchInputPage()) {
            searchFragment.resetSearchView();
        } else if (mDestinationListFragment == null || !mDestinationListFragment.isVisible()
                || !mDestinationListFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.pauseStatistics(this);
        // Dismissing and dropping the dialog here means showProgressDialog builds a new one after
        // the next resume.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        JPushInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ToastUtils.stopStatistics(this);
        mIsRunningBackground = true;
    }

    @Override
    public void onLocationed(boolean isSuccess) {
        // Each result after the first in a resume is dropped, because the flag is cleared at the
        // end of this block.
        if (mIsFirstLocation) {
            if (isSuccess) {
                // On success, location tags are uploaded when AppSettings.updatePushTagOpen allows
                // it, and then the city is looked up from the new coordinates.
                if (AppSettings.updatePushTagOpen((Context) this)) {
                    PushTagManager.getInstance(this).uploadLocationTags(
                            AppSettings.latitude, AppSettings.longitude);
                }
                onLoadingCurrentCity();
            } else {
                // On failure, tags are uploaded from the stored coordinates only when no tag list
                // exists yet, and then the failure path runs.
                if (PushTagManager.getInstance(this).getTagList() == null) {
                    PushTagManager.getInstance(this).uploadLocationTags(
                            AppSettings.latitude, AppSettings.longitude);
                }

                onLocationFailed();
            }

            // The client is stopped after one handled result, and refreshGPSView starts it again
            // on the next resume.
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
            mIsFirstLocation = false;
        }
    }

    @Override
    public void onImageStartLoad() {

    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        // Stores the splash bitmap under "splash", named after the file name taken from its URL.
        BitmapUtil.saveBitmap(bitmap, "splash",
                AppUtils.getFileNameFromUrl(url));
    }

    @Override
    public void onImageLoadFailed() {

    }

    /** The list of the destination chosen in the sliding menu; one for the screen. */
    public DestinationListFragment getDestinationListFragment() {
        if (mDestinationListFragment == null) {
            mDestinationListFragment = new DestinationListFragment();
        }
        return mDestinationListFragment;
    }

    /**
     * From the sliding menu: the home or user-centre tab, or the products of the destination just
     * chosen, shown in the tab content (as a page without a tab, hidden again by the next tab).
     */
    @Override
    public void onMainFragmentSwitch(HomeTabType tab) {
        // The menu closes first, whatever was chosen.
        mSlidingMenu.showContent();
        if (tab != HomeTabType.DESTINATION) {
            // Any value other than DESTINATION is routed by radio button: CENTER to the user
            // centre, and every other value to home.
            mRadioGroup.check(tab == HomeTabType.CENTER ? R.id.rbt_user_center : R.id.rbt_home);
            return;
        }
        DestinationListFragment destinationList = getDestinationListFragment();
        // If the fragment is already added, it only reloads for the new destination. Otherwise it
        // is appended to mFragments and added to the container.
        if (destinationList.isAdded()) {
            destinationList.loadNewDestiantion();
        } else {
            mFragments.add(destinationList);
            getSupportFragmentManager().beginTransaction().add(R.id.tab_content, destinationList).commit();
        }
        // showTab takes an index into mFragments, so the list has to be in mFragments before this
        // call.
        mTabAdapter.showTab(mFragments.indexOf(destinationList));
        // no tab is checked, so any tab tapped next switches away from the list
        mRadioGroup.setTag(true);
        mRadioGroup.clearCheck();
        mRadioGroup.setTag(false);
    }

    @Override
    public void onLoadNotificationState(boolean result,
                                        NotificationStateData notificationState) {
        // A true result and non-null data are both required. Otherwise the stored sync time and
        // pending flag stay as they were.
        if (result && notificationState != null) {
            AppSettings.setLastSyncTime(notificationState.getUpdateTime());
            AppSettings.setPendingFlag(notificationState.getNotificationCount());
        }
    }

    @Override
    public void onPreRegister(boolean result, int errorCode) {

    }

    @Override
    public void onRegister(boolean result, String errorInfo) {

    }

    @Override
    public void onLogin(boolean result, String userId, String token) {
    }

    @Override
    public void onSendLogActivation(int type) {
        // do usage statistic
        VeltezoApplication.getInstance().logActivation(type);
    }

    @Override
    public void onFeedback(boolean isEmpty) {

    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog is held. Otherwise it dismisses the dialog, drops the
        // reference and logs.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            Logger.debug(LOG_TAG, "Dismiss progress dialog #{}", this);
        }
    }

    @Override
    public void showProgressDialog(int titleId) {
        // Builds a cancelable LoadingDialog only when none is held and shows it only when it is
        // not already showing, so repeated calls give one dialog.
        if (mProgressDialog == null) {
            LoadingDialog dialog = new LoadingDialog(
                    this);
            dialog.setCancelable(true);

            mProgressDialog = dialog;
        }

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no onEvent call arrives while the processors below are torn down.
        EventBus.getDefault().unregister(this);

        if (mVoucherProcessor != null) {
            mVoucherProcessor.destroy();
        }

        if (mSettingProcessor != null) {
            mSettingProcessor.destroy();
        }
        if (mGetPhoneNumProcessor != null) {
            mGetPhoneNumProcessor.destroy();
        }
        if (mNotificationStateProcessor != null) {
            mNotificationStateProcessor.destroy();
        }
        if (mCurrentCityProcessor != null) {
            mCurrentCityProcessor.destroy();
        }
        if (mTrafficActivityProcessor != null) {
            mTrafficActivityProcessor.destroy();
        }
        // Open dialogs are dismissed here so that none stays attached to the finished activity.
        if (mChooseCityDailog != null && mChooseCityDailog.isShowing()) {
            mChooseCityDailog.dismiss();
        }
        if (mFetchDialog != null && mFetchDialog.isShowing()) {
            mFetchDialog.dismiss();
        }
        if (mNeededUpgradeDialog != null && mNeededUpgradeDialog.isShowing()
                ) {
            mNeededUpgradeDialog.dismiss();
        }
        // Stopped only if still running, for example when the activity ends before onLocationed
        // handled a result.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void loadDefault() {

    }

    /**
     * 用户登出
     */
    public void userLogout() {
        DialogHelper.dismissProgressDialog2(this);
        PreferenceUtils.saveLoginState(false, null, null);
        // Push tags are cleared through the application context, after the login state is stored
        // as logged out.
        PushTagManager.getInstance(getApplicationContext()).clearTags();
    }

    @Override
    public void logout(boolean isSuccess) {
        // A failed logout leaves the login state and the push tags as they were.
        if (isSuccess) {
            userLogout();
        }
    }

    @Override
    public void onCheckUpgrade(UpgradeDataInfo info) {
        // A null info changes nothing.
        if (info != null) {
            // The splash is handled only when its id is above EMPTY_SPLASH_ID. With a URL, its
            // JSON is cached with the current time for checkUpgrade to read next time; with an
            // empty URL, the cache is cleared.
            if (info.getSplash() != null && info.getSplash().getSplashId() > EMPTY_SPLASH_ID) {
                try {
                    if (!StringUtils.isEmpty(info.getSplash().getSplashUrl())) {
                        CacheStore.save(this, "splash",
                                "splash", System.currentTimeMillis(), JsonUtils.toJson(info.getSplash()));
                    } else {
                        CacheStore.clear(this, "splash",
                                "splash");
                    }
                } catch (IOException e) {
                    Logger.warn(LOG_TAG, "can not transform Splash to json", e);
                }
                // The image is requested for any splash that qualifies, and the bitmap arrives in
                // onImageLoaded.
                ImageLoader.getInstance(VeltezoApplication.getInstance()).loadImage(
                        info.getSplash().getSplashUrl(), this, IMAGE_POSITION);
            }
            // No upgrade dialog is shown while a city or fetch dialog shows, or when there is no
            // reason text. A forced upgrade is checked first, and only the non-forced prompt
            // stores the latest version that checkUpgrade sends next time.
            if (showNeededUpgradeDialog() && info.getUpgradeReason() != null) {
                if (info.getIsForceUpgrade()) {
                    mNeededUpgradeDialog = DialogHelper.createListDialog(this, info.getUpgradeReason(), info.getUpgradePath());
                    mNeededUpgradeDialog.show();
                } else if (info.getIsUpgradeNeeded()) {
                    mNeededUpgradeDialog = DialogHelper.createListDialog(this, info.getUpgradeReason(), info.getUpgradePath());
                    mNeededUpgradeDialog.show();
                    PreferenceUtils.putString("latest_version", info.getLatestVersionNumber(), this);
                }
            }
        }
    }

    @Override
    public void onTrafficLoaded(TeleTrafficData trafficActivity) {
        if (trafficActivity != null && trafficActivity.getActivityList() != null) {

        }
    }

    /**
     * 获取客服电话和最低价格成功的回调
     */
    @Override
    public void onPhoneLoaded(PhoneData data) {
        // An empty phone number leaves the stored service number unchanged.
        if (!StringUtils.isEmpty(data.getPhoneNum())) {
            // Phone num contained
            AppSettings.setServicePhoneNumber(data.getPhoneNum());
        }
        try {
            // A price that Integer.parseInt rejects leaves the page limit unchanged, because the
            // exception is caught.
            AppSettings.setPageLimit(Integer.parseInt(data.getPrice()));
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPhoneLoadFailed(HttpException e) {
        // On a failed request, fixed fallback values are stored for the service number and the
        // page limit.
        AppSettings.setServicePhoneNumber("4000000000");
        AppSettings.setPageLimit(1000);
    }

    /**
     * 获取当前城市成功的回调
     */
    @Override
    public void onCurrentCityLoaded(CurrentCityData data) {

        // 清空消息队列
        mHandler.removeMessages(HANDLER_LOCATION_FAIL);
        // The pending timeout has just been cancelled. Location is marked as ended, and any open
        // city dialog is closed before the new decision.
        hasEndLocation = true;
        if (mChooseCityDailog != null && mChooseCityDailog.isShowing()) {
            mChooseCityDailog.dismiss();
        }

        if (null != data) {
            // Read before any change, so the current-city branch can tell whether the located city
            // differs from the stored one.
            String originalCity = AppSettings.getCurrentCity();
            if (!StringUtils.isEmpty(data.getCityName())) {
                String currentCity = data.getCityName();
                // An empty code is stored as null.
                String cityCode = StringUtils.isEmpty(data.getCityCode()) ? null
                        : data.getCityCode();
                // supportWeekEnd 1: the city has weekend trips. Only supportedType == 1 counts as a
                // supported city.
                if (data.getSupportWeekEnd() == 1) {
                    AppSettings.markActivationRequested();
                    // the home page offers the weekend trips of this city
                    findViewById(R.id.tv_home_weekend).setVisibility(View.VISIBLE);
                }

                // Computed once. For a city that is neither the default nor the current one, it
                // decides between a switch prompt and a not-supported notice.
                boolean isSupportedCity = (data.getSupportedType() == 1);
                // 默认城市为空
                if (StringUtils.isEmpty(AppSettings.getDefaultCity())) {
                    // With no default city, a supported city with a code becomes the default and
                    // is posted to EventBus. Otherwise a prompt offers choosing a city or
                    // auto-locating.
                    if (isSupportedCity && !StringUtils.isEmpty(cityCode)) {
                        AppSettings.setDefaultCity(currentCity);
                        AppSettings.setDefaultCityCode(cityCode);
                        EventBus.getDefault().post(
                                new StringPair(cityCode, currentCity));
                    } else {
                        showChooseCityDialog();
                        if (mChooseCityDailog != null
                                && mChooseCityDailog.isShowing()) {
                            mChooseCityDailog.dismiss();
                        }
                        Resources res = getResources();
                        mChooseCityDailog = DialogHelper.createDialog(this,
                                res.getString(R.string.prompt),
                                res.getString(R.string.cur_city),
                                res.getString(R.string.switch_city),
                                res.getString(R.string.auto_locate),
                                new ChooseCityClickListener(this, (byte) 0),
                                new DefaultCityConfirmListener(this, (byte) 0));
                        mChooseCityDailog.show();
                    }
                    //默认城市不为空
                } else if (StringUtils
                        .isEmpty(AppSettings.getCurrentCity())) { //当前城市为空
                    // 定位城市和默认城市一致
                    if (AppSettings.getDefaultCity().equals(currentCity)) {
                        // Default city set but no current one: a located city equal to the default
                        // is simply stored, and the method returns.
                        AppSettings.setCurrentCity(currentCity);
                        AppSettings.setCurrentCityCode(cityCode);
                        return;
                    } else if (isSupportedCity) {
                        // A different supported city is offered through a confirm dialog whose
                        // text carries the city name.
                        showChooseCityDialog();
                        if (mChooseCityDailog != null
                                && mChooseCityDailog.isShowing()) {
                            mChooseCityDailog.dismiss();
                        }
                        Resources res = getResources();
                        String confirmNote = getString(
                                R.string.self_city_detect, currentCity);
                        mChooseCityDailog = DialogHelper.createDialog(this,
                                res.getString(R.string.dialog_title), confirmNote,
                                res.getString(R.string.dialog_ok),
                                res.getString(R.string.dialog_cancel),
                                new ChooseCityConfirmListener(this, (byte) 0), null);
                        mChooseCityDailog.show();
                    } else {
                        // An unsupported city gets a notice with a button to switch city.
                        showChooseCityDialog();
                        if (mChooseCityDailog != null
                                && mChooseCityDailog.isShowing()) {
                            mChooseCityDailog.dismiss();
                        }
                        Resources res = getResources();
                        mChooseCityDailog = DialogHelper.createDialog(this,
                                res.getString(R.string.dialog_title),
                                res.getString(R.string.city_not_supported),
                                res.getString(R.string.switch_city),
                                res.getString(R.string.dialog_cancel),
                                new ChooseCityClickListener(this, (byte) 0), null);
                        mChooseCityDailog.show();
                    }
                } else if (!StringUtils.isEmpty(AppSettings
                        .getCurrentCity())) { // 当前城市不为空

                    // Current city already set: nothing changes when the located name equals the
                    // stored one. For example, with default A, current A and located B supported,
                    // a confirm dialog naming B shows and B becomes current below.
                    if (StringUtils.isEmpty(currentCity)
                            || originalCity.equals(currentCity)) {
                        return;
                    } else if (AppSettings.getDefaultCity().equals(currentCity)) { //定位城市和默认城市相同
                        AppSettings.setCurrentCity(currentCity);
                        AppSettings.setCurrentCityCode(cityCode);
                        return;
                    } else if (isSupportedCity) {  //定位城市和默认城市不同
                        showChooseCityDialog();
                        if (mChooseCityDailog != null
                                && mChooseCityDailog.isShowing()) {
                            mChooseCityDailog.dismiss();
                        }
                        Resources res = getResources();
                        String confirmNote = getString(
                                R.string.self_city_detect, currentCity);
                        mChooseCityDailog = DialogHelper.createDialog(this,
                                res.getString(R.string.dialog_title), confirmNote,
                                res.getString(R.string.dialog_ok),
                                res.getString(R.string.dialog_cancel),
                                new ChooseCityConfirmListener(this, (byte) 0), null);
                        mChooseCityDailog.show();
                    } else {
                        // Unlike the matching branch above, this branch builds the not-supported
                        // dialog without first calling showChooseCityDialog.
                        if (mChooseCityDailog != null
                                && mChooseCityDailog.isShowing()) {
                            mChooseCityDailog.dismiss();
                        }
                        Resources res = getResources();
                        mChooseCityDailog = DialogHelper.createDialog(this,
                                res.getString(R.string.dialog_title),
                                res.getString(R.string.city_not_supported),
                                res.getString(R.string.switch_city),
                                res.getString(R.string.dialog_cancel),
                                new ChooseCityClickListener(this, (byte) 0), null);
                        mChooseCityDailog.show();
                    }
                }
                // Reached after every dialog branch and after the no-default branch, so the
                // located city is stored as current even while a dialog is still open.
                AppSettings.setCurrentCity(currentCity);
                AppSettings.setCurrentCityCode(cityCode);
            }
        }
    }

    @Override
    public void onCurrentCityLoadFailed(HttpException error) {

        // In the background nothing happens: the timeout stays armed and no dialog is shown.
        if (!mIsRunningBackground) {
            showChooseCityDialog();
            mHandler.removeMessages(HANDLER_LOCATION_FAIL);
            hasEndLocation = true;
            if (mChooseCityDailog != null && mChooseCityDailog.isShowing()) {
                mChooseCityDailog.dismiss();
            }
            // The failure dialog is built only when no default city exists. With a default city,
            // the old dialog is just closed.
            if (StringUtils.isEmpty(AppSettings.getDefaultCity())) {
                Resources res = getResources();
                mChooseCityDailog = DialogHelper.createDialog(this,
                        res.getString(R.string.location_failure_text),
                        res.getString(R.string.cur_city),
                        res.getString(R.string.switch_city),
                        res.getString(R.string.auto_locate),
                        new ChooseCityClickListener(this, (byte) 0),
                        new DefaultCityConfirmListener(this, (byte) 0));
                mChooseCityDailog.show();

            }
        }

    }

    /**
     * 显示默认城市选择对话框
     */
    public void showDefaultCityDialog() {

        // Marks location as ended and closes the upgrade and fetch dialogs before showing the
        // prompt with its choose and auto-locate buttons.
        hasEndLocation = true;
        showChooseCityDialog();
        Resources res = getResources();
        mChooseCityDailog = DialogHelper.createDialog(this,
                res.getString(R.string.prompt), res.getString(R.string.cur_city),
                res.getString(R.string.switch_city),
                res.getString(R.string.auto_locate),
                new ChooseCityClickListener(this, (byte) 0),
                new DefaultCityConfirmListener(this, (byte) 0));
        mChooseCityDailog.show();

    }

    /**
     * 收到事件后切换推送账号绑定
     *
     * @param flag 事件
     */
    public void onEvent(FlaggedMessage flag) {
        // EventBus delivers each posted FlaggedMessage here. Only a true flag toggles the push
        // binding, and a false one is ignored.
        if (flag.flag) {
            mToggleBindUserIdAndTokenProcessor.toggleBindUserIdToken();
        }
    }

    final void fetchTeleTrafficActivity() {
        // A new processor is made on each call. The task runs without cache, and its results reach
        // onTrafficLoaded.
        mTrafficActivityProcessor = new TeleTrafficProcessor(this);
        mTrafficActivityProcessor.registerListener(this);
        new TeleTrafficTask(mTrafficActivityProcessor)
                .executeWithoutCache(null);
    }

    @Override
    public void shoMoreTheme() {
        // The tag is true only while the theme button is checked and the adapter is switched
        // explicitly, and then it is reset to false.
        mRadioGroup.setTag(true);
        mRadioGroup.check(R.id.rbt_theme);
        mTabAdapter.switchFragment(R.id.rbt_theme);
        mRadioGroup.setTag(false);
    }

}
