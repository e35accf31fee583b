/*
 * Settings screen: shows the app version and the image-cache size on buttons, and lets the user
 * toggle push notifications, check for upgrades, clear the picture cache, rate the app, send
 * advice, share and open the about page. initContentView runs the init helpers, which bind the
 * views and create three processors. The activity itself listens for the notification-list and
 * upgrade results, while a separate PushSwitchListener receives the results of push submissions.
 * The push switch is first set from the server's notification list; after that, each tap flips it
 * locally and submits both notice types with the same state. onDestroy releases every processor
 * that was created.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.notification.Notice;
import com.veltezo.selfdriving.model.entity.notification.NotificationListData;
import com.veltezo.selfdriving.model.entity.upgrade.UpgradeDataInfo;
import com.veltezo.selfdriving.processor.NotificationListListener;
import com.veltezo.selfdriving.processor.NotificationListProcessor;
import com.veltezo.selfdriving.processor.OptionNotificationProcessor;
import com.veltezo.selfdriving.processor.UpgradeListener;
import com.veltezo.selfdriving.processor.UpgradeProcessor;
import com.veltezo.selfdriving.ui.customview.SharePopup;
import com.veltezo.selfdriving.ui.customview.SwitchView;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserSettingActivity extends BaseActivity implements NotificationListListener, UpgradeListener {
    /**
     * Stat values exchanged with the server inside Notice objects.
     */
    private static final int NOTIFICATION_ON = 1;
    private static final int NOTIFICATION_OFF = 0;
    /**
     * Notice types. A tap sends both types together, and either type sets the single push switch.
     */
    private static final int SELECTED_MESSAGE_TYPE = 0;
    private static final int SUBSCRIBE_MESSAGE_TYPE = 1;
    SwitchView mPushSwitch;
    private Button mVersionBtn;
    private Button mClearBtn;
    private UpgradeProcessor mSettingProcessor;
    Context mContext;
    private OptionNotificationProcessor mNotificationOptionProcessor;
    private NotificationListProcessor mNotificationListProcessor;
    /**
     * Holds the switch state last reported by the server in onLoadNotificationList; taps do not
     * change it.
     */
    boolean mStatusSelectedSwitch;

    private SharePopup mShareMenu;

    int mCount = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.user_setting;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // mContext must be set before the init helpers below run, because they read resources and
        // preferences through it.
        mContext = this;
        ((TextView) findViewById(R.id.txt_static_version)).setText(AppUtils.getVersionName(this));
        initMessageCenter();
        initCheckVersion();
        initClearCatch();
        initData();
    }

    @Override
    protected void initData(){
        ((View)findViewById(R.id.btn_top_private)).setOnClickListener(new SettingsVersionClickListener(this));
        mSettingProcessor = new UpgradeProcessor(mContext);
        mSettingProcessor.registerListener(this);
        mPushSwitch = (SwitchView) findViewById(R.id.btn_switch_push);
        mPushSwitch.setOnClickListener(this);
        mNotificationOptionProcessor = new OptionNotificationProcessor(this);
        mNotificationListProcessor = new NotificationListProcessor(this, this);
        // The progress dialog opened here is dismissed at the start of onLoadNotificationList.
        showProgressDialog(R.string.loading);
        mNotificationListProcessor.loadNotifications();
        findViewById(R.id.btn_score).setOnClickListener(this);
        findViewById(R.id.btn_about_info).setOnClickListener(this);
        findViewById(R.id.btn_advice).setOnClickListener(this);
        findViewById(R.id.btn_share_message).setOnClickListener(this);
        findViewById(R.id.btn_check_version).setOnClickListener(this);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.privacy_tile_setting);
    }

    private void initCheckVersion() {
        mVersionBtn = (Button) findViewById(R.id.btn_check_version);
        String latestVersion = PreferenceUtils.getString("latest_version", mContext);
        String currentVersion = AppUtils.getVersionName(mContext);

        StringBuilder versionStr = new StringBuilder();
        // Shows the "latest" label when either version is unknown or the stored latest version is
        // not newer than the installed one; otherwise shows the stored version number in
        // parentheses.
        if (StringUtils.isEmpty(latestVersion) || StringUtils.isEmpty(currentVersion) || !AboutVeltezoActivity.isNewerVersion(latestVersion, currentVersion)) {
            versionStr.append(getResources().getString(R.string.setting_version))
                    .append("(")
                    .append(getResources().getString(R.string.setting_version_latest))
                    .append(")");
        } else {
            versionStr.append(getResources().getString(R.string.setting_version))
                    .append("(")
                    .append(latestVersion)
                    .append(")");
        }
        SpannableString ss = new SpannableString(versionStr.toString());
        // The first four characters are drawn at 16sp and everything from index 4 to the end at
        // 12sp. The split is at a fixed index, not at the "(", so it lines up only when the label
        // is four characters long.
        ss.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(mContext, 16.0F)), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(mContext, 12.0F)), 4,
                versionStr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVersionBtn.setText(ss);
        mVersionBtn.setOnClickListener(this);
    }

    private void initClearCatch() {
        mClearBtn = (Button) findViewById(R.id.btn_clear_cache);
        refreshPictureCacheSize();
        mClearBtn.setOnClickListener(this);
    }

    private void initMessageCenter() {
        ViewGroup msgView = (ViewGroup) mRootLayout.findViewById(R.id.btn_message_center);
        // Fills the message-center row's icon and label; a tap on the row goes to
        // MessageCenterClickListener.
        ImageView imgMarkTag = (ImageView) msgView.findViewById(R.id.order_status_img);
        imgMarkTag.setImageResource(R.drawable.selector_online_booking);
        TextView txtMarkTag = (TextView) msgView.findViewById(R.id.order_status_text);
        txtMarkTag.setText(mContext.getResources().getString(R.string.message));
        msgView.setOnClickListener(new MessageCenterClickListener(this));

        // 推送
        mPushSwitch = (SwitchView) findViewById(R.id.btn_switch_push);
        mPushSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent serves all cases, but only the cases that start an activity use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_about_info:
                // the fuller about screen; its version row opens AboutAppActivity with is_setting_to_about
                intent.setClass(this, AboutVeltezoActivity.class);
                this.startActivity(intent);
                break;
            case R.id.btn_check_version:
                if (mSettingProcessor != null) {
                    showProgressDialog(R.string.loading);
                    mSettingProcessor.checkUpgradeVersion(AppUtils.getVersionName(mContext));
                }
                break;
            case R.id.btn_clear_cache:// 清理图片缓存
                PicassoUtilDelegate.clearDiskCache(mContext);
                DialogHelper.showShortToastRes(mContext, R.string.setting_clear_red_dot_hint);
                refreshPictureCacheSize();
                break;
            case R.id.btn_score:
                AppUtils.openAppMarket(mContext);
                break;
            case R.id.btn_advice:
                // 给我们建议
                intent.setClass(mContext, AdvertiseH5Activity.class);
                intent.putExtra("h5_url", "http://dynamic.m.travel.example/contact/addAdviceDrive");
                startActivity(intent);
                break;
            case R.id.btn_switch_push:
                // The switch flips at once, before the server answers; PushSwitchListener receives
                // the outcome of the submission.
                boolean status = !mPushSwitch.isChecked();
                mPushSwitch.setChecked(status);
                sendStatusToServer(status);
                break;
            case R.id.btn_share_message:
                shareProduct(v, null, getResources().getString(R.string.share_default_content_title),
                        getResources().getString(R.string.share_default_content));
                break;
            default:
                break;
        }
        // Every click, whether handled above or not, is also passed to the base class.
        super.onClick(v);
    }

    private void sendStatusToServer(boolean notifyStatus) {
        // Both notice types get the same stat, 1 for on and 0 for off. Example: turning push off
        // sends (0,0) and (1,0).
        List<Notice> mNotices = new ArrayList<>();
        mNotices.add(new Notice(SELECTED_MESSAGE_TYPE, notifyStatus ? NOTIFICATION_ON : NOTIFICATION_OFF));
        mNotices.add(new Notice(SUBSCRIBE_MESSAGE_TYPE, notifyStatus ? NOTIFICATION_ON : NOTIFICATION_OFF));
        // The listener is registered before the submission so that the result has a receiver.
        mNotificationOptionProcessor.registerListener(new PushSwitchListener(this, (byte) 0));
        mNotificationOptionProcessor.submitNotices(mNotices);
    }

    private void refreshPictureCacheSize() {
        // If measuring the cache fails, the size stays 0 and is still formatted and shown.
        float dCacheVolume = 0;
        try {
            dCacheVolume = PicassoUtilDelegate.calculateDiskCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The number format pattern comes from a string resource, so the resource decides the
        // decimal places.
        DecimalFormat decimalFormat = new DecimalFormat(getResources().getString(R.string.cache_size_type));
        String info = decimalFormat.format(dCacheVolume);
        String cackeSize = getResources().getString(R.string.setting_cache_capacity, info);

        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.setting_cache))
                .append("(")
                .append(cackeSize)
                .append(")");
        SpannableString ss = new SpannableString(sb.toString());
        // Same fixed four-character split as the version button: 16sp for the label, 12sp for the
        // rest.
        ss.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(mContext, 16.0F)), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(mContext, 12.0F)), 4,
                sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mClearBtn.setText(ss);
    }

    @Override
    public void onCheckUpgrade(UpgradeDataInfo resultModel) {
        dismissProgressDialog();
        // A null result and a result saying no upgrade is needed both end in showErrorToast. Only
        // an upgrade that is needed opens the dialog with the reason and the upgrade path.
        if (resultModel != null && resultModel.getIsUpgradeNeeded()) {
            DialogHelper.showListDialog(mContext, resultModel.getUpgradeReason(), resultModel.getUpgradePath());
        } else {
            DialogHelper.showErrorToast(mContext);
        }
    }

    /**
     * 分享
     */
    private void shareProduct(View button, String imageURL, String contentTitle, String description) {
        // The popup is built once. Later calls reuse the first image, title and content and ignore
        // new arguments.
        if (mShareMenu == null) {
            mShareMenu = new SharePopup(this);
            mShareMenu.setImageUrl(imageURL);
            mShareMenu.setShareTitle(contentTitle);
            mShareMenu.setShareContent(description);
            mShareMenu.enableCustomContent();
        }
        mShareMenu.show(button);
    }

    /**
     * UNREGISTER EVENT and shutdown processors
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each processor is released only if it was created.
        if (mSettingProcessor != null){
            mSettingProcessor.destroy();
        }
        if (mNotificationListProcessor != null) {
            mNotificationListProcessor.destroy();
        }
        if (mNotificationOptionProcessor != null) {
            mNotificationOptionProcessor.destroy();
        }
    }

    @Override
    public void onFeedback(boolean isSuccess) {
    }

    @Override
    public void onLoadNotificationList(boolean isSuccess, NotificationListData data) {
        // Dismisses the loading dialog from initData whatever the result. A null response or a
        // null list leaves the switch unchanged.
        dismissProgressDialog();
        if (data == null || data.getNoticeList() == null) {
            return;
        }
        // Both notice types drive the same switch, so when both are present, the one later in the
        // list decides its state.
        for (Notice mNotice : data.getNoticeList()) {
            if (mNotice.getNotifyType() == SELECTED_MESSAGE_TYPE) {
                mPushSwitch.setChecked(mNotice.getStat() == NOTIFICATION_ON);
                mStatusSelectedSwitch = (mNotice.getStat() == NOTIFICATION_ON);
            }
            if (mNotice.getNotifyType() == SUBSCRIBE_MESSAGE_TYPE) {
                mPushSwitch.setChecked(mNotice.getStat() == NOTIFICATION_ON);
                mStatusSelectedSwitch = (mNotice.getStat() == NOTIFICATION_ON);
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, any showing toast is cancelled and replaced by the
        // back_to_leave message.
        ToastUtils.cancelToast();
        ToastUtils.showToast(R.string.back_to_leave);
    }
}
