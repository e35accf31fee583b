/*
 * Shows an about page with the app version and four rows: version introduction, rating, feedback
 * and update check. initMyVeltezoItem fills each row with an icon and a label, and each row gets
 * its own click listener. The update-check row also shows the latest version stored in
 * preferences, but only when isNewerVersion finds it newer than the installed one. initData
 * creates an UpgradeProcessor registered to this activity. Its onCheckUpgrade result dismisses the
 * progress dialog and shows either an upgrade list dialog or an error toast.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.upgrade.UpgradeDataInfo;
import com.veltezo.selfdriving.processor.UpgradeListener;
import com.veltezo.selfdriving.processor.UpgradeProcessor;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * about Veltezo
 *
 */
public class AboutVeltezoActivity extends BaseActivity implements UpgradeListener {
    /**
     * Set to this activity at the start of initContentView; the row setup and initData both read
     * it.
     */
    Context mContext;
    /**
     * Created in initData with this activity registered as its upgrade listener.
     */
    UpgradeProcessor mSettingProcessor;
    int mCount = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_veltezo;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Must be set first, because the initMyVeltezoItem calls below and initData read mContext.
        mContext = this;
        // set version name
        ((TextView) findViewById(R.id.tv_version_name)).setText(getString(R.string.current_version,
                AppUtils.getVersionName(this)));

        // click veltezo logo
        findViewById(R.id.iv_veltezo_logo).setOnClickListener(new AboutVeltezoLogoClickListener(this));

        initVersionIntroduce();
        intiGiveMark();
        initFeeback();
        initCheckVersion();
    }

    @Override
    protected void initData() {
        super.initData();
        mSettingProcessor = new UpgradeProcessor(mContext);
        mSettingProcessor.registerListener(this);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView textView = (TextView) findViewById(R.id.tv_page_title);
        textView.setText(R.string.about_veltezo);
    }

    @Override
    public void onFeedback(boolean isSuccess) {

    }

    private void initVersionIntroduce() {
        initMyVeltezoItem(R.id.ll_version_introduce, R.drawable.versionhistory, R.string.version_introduce)
                .setOnClickListener(new AboutAppOpenListener(this));
    }

    private void intiGiveMark() {
        initMyVeltezoItem(R.id.ll_give_mark, R.drawable.about_ic_praise, R.string.give_app_praise).setOnClickListener(
                new ContactClickListener(AboutVeltezoActivity.this));
    }

    private void initFeeback() {
        initMyVeltezoItem(R.id.ll_feeback, R.drawable.about_ic_feeback, R.string.app_feeback).setOnClickListener(
                new AboutVeltezoFeedbackClickListener(AboutVeltezoActivity.this));
    }

    private void initCheckVersion() {
        initMyVeltezoItem(R.id.ll_check_version, R.drawable.version, R.string.app_check_version).setOnClickListener(
                new AboutVeltezoClickListener(AboutVeltezoActivity.this));
    }

    /**
     * Resolves the string resource, then delegates to the String overload.
     */
    private ViewGroup initMyVeltezoItem(int itemId, int imgId, int resId) {
        return initMyVeltezoItem(itemId, imgId, mContext.getResources().getString(resId));
    }

    /**
     * Looks up itemId under mRootLayout, whose group must hold iv_item_left and tv_item_center.
     * Returns the group so callers can attach a click listener.
     */
    private ViewGroup initMyVeltezoItem(int itemId, int imgId, String text) {
        ViewGroup viewGroup = (ViewGroup) mRootLayout.findViewById(itemId);
        ImageView imageView = (ImageView) viewGroup.findViewById(R.id.iv_item_left);
        imageView.setImageResource(imgId);
        TextView textView = (TextView) viewGroup.findViewById(R.id.tv_item_center);
        textView.setText(text);

        if (itemId == R.id.ll_check_version) {

            // gets the current version and latest version
            TextView versionTextView = (TextView) viewGroup.findViewById(R.id.tv_version);

            // Reads latest_version from preferences; it may be null or empty when nothing was
            // stored.
            String preferenceVersion = PreferenceUtils.getString("latest_version", mContext);

            String currentVersion = AppUtils.getVersionName(mContext);

            // Versions are compared part by part. A stored "3.2.0" against a current "3.1.0" shows "3.2.0". A
            // missing value or one not newer than the current shows the non-updatable text.
            if (StringUtils.isNullOrEmpty(preferenceVersion) || StringUtils.isNullOrEmpty(currentVersion)
                    || !isNewerVersion(preferenceVersion, currentVersion)) {
                versionTextView.setText(mContext.getString(R.string.app_version_nonupdatable));
            } else {
                versionTextView.setText(preferenceVersion);
            }
        }
        return viewGroup;
    }

    /**
     * Splits both strings on dots and compares the numeric parts left to right, counting a missing
     * part as 0; the first unequal part decides. "3.10" vs "3.9": 10 > 9, so true. "3.1" vs
     * "3.1.0": all parts equal, so false, as for any equal versions.
     */
    static boolean isNewerVersion(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? versionPart(a[i]) : 0;
            long y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * Reads only the leading digits of a part: "2beta" gives 2, while "rc1" and "" both give 0.
     */
    private static long versionPart(String part) {
        long n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shown on every start, including when the user comes back from another screen.
        ToastUtils.showToast(this, R.string.continuous_click_for_grift);
    }

    @Override
    public void onCheckUpgrade(UpgradeDataInfo upgradeDataInfo) {
        // Dismissed before either branch, so the progress dialog also closes for a null result.
        dismissProgressDialog();
        // A null result and a result that needs no upgrade both lead to the error toast.
        if (upgradeDataInfo != null && upgradeDataInfo.getIsUpgradeNeeded()) {
            DialogHelper.showListDialog(mContext, upgradeDataInfo.getUpgradeReason(),
                upgradeDataInfo.getUpgradePath());
        } else {
            DialogHelper.showErrorToast(mContext);
        }
    }
}
