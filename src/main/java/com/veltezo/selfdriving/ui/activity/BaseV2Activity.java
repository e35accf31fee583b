/*
 * Lighter lifecycle base for screens that extend plain Activity. In onCreate it only hides the
 * title bar, leaving layout and views to subclasses, and it has no BaseControl, hook sequence or
 * group chat receiver. It forwards start, resume, pause and stop to ToastUtils, and resume and
 * pause to JPushInterface. It keeps one lazily built LoadingDialog, which every pause discards.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.ui.dialog.ProgressDialogHost;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.ui.view.dialog.LoadingDialog;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Activity 基类
 */
public abstract class BaseV2Activity extends Activity implements View.OnClickListener, ProgressDialogHost {

    private static final String LOG_TAG = BaseV2Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so a subclass's later setContentView comes after the
        // window feature request, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Empty, so clicks do nothing unless a subclass overrides this.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        ToastUtils.onActivityResume(this);

        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        ToastUtils.onActivityPause(this);

        JPushInterface.onPause(this);

        // Nulling the field makes the next showProgressDialog build a new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        Logger.debug(LOG_TAG, "clear progress dialog #{}", this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ToastUtils.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ToastUtils.onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private volatile LoadingDialog mProgressDialog;

    @Override
    public synchronized void showProgressDialog(int resId) {
        // Created once and reused; show is skipped when the dialog is already visible, so repeated
        // calls leave a single dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
            mProgressDialog.setCancelable(true);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        Logger.debug(LOG_TAG, "Show progress dialog #{}", this);
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            Logger.debug(LOG_TAG, "Dismiss progress dialog #{}", this);
        }
    }

    /**
     * 跳转首页tabActivity
     */
    void jumpToHomeActivity(HomeTabType homeTabPosition) {
        // CLEAR_TOP finishes activities above an existing MainFragmentActivity; the tab is passed
        // as "home_fragment".
        Intent intent = new Intent(this, MainFragmentActivity.class);
        intent.putExtra("home_fragment", homeTabPosition);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
