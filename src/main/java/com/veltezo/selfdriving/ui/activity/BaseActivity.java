/*
 * Gives feature screens a fixed setup sequence and shared lifecycle work. onCreate hides the title
 * bar, inflates the layout named by getContentLayout and creates a BaseControl. It then calls the
 * hooks getIntentData(Bundle), getIntentData(), initHeaderView, initContentView, initFooterView
 * and initData in that order, and finally registers a receiver for
 * GroupChatService.ACTION_MSG_RECEIVED. Clicks that a subclass does not handle fall through to
 * BaseControl.handleClick. Start, resume, pause and stop are forwarded to ToastUtils, and resume
 * and pause also go to JPushInterface. One lazily built LoadingDialog backs the progress methods
 * and is discarded on every pause.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.ui.customview.BaseControl;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.dialog.ProgressDialogHost;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.ui.view.ToolBarView;
import com.veltezo.selfdriving.ui.view.dialog.LoadingDialog;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Activity 基类
 * 
 * Activity 基类作用：
 * 1、设置标题工具栏。
 * 2、设置进度条。
 * 3、其他统一处理。
 * 4、其他常用方法。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, ProgressDialogHost {

    private static final String LOG_TAG = BaseActivity.class.getSimpleName();

    /**
     * 拨打电话提示
     */
    private PopupWindow mPhoneCallPopWindow;

    protected View mRootLayout;

    /**
     * Created in onCreate before any init hook runs; the default initHeaderView, onClick and
     * setOnClickListener all call into it.
     */
    protected BaseControl mBaseControl;

    protected ToolBarView mToolBarView;

    /**
     * 获取布局文件
     */
    protected abstract int getContentLayout();

    /**
     * 初始化内容视图
     */
    protected void initContentView() {
    }

    /**
     * 初始化页面头部
     */
    protected void initHeaderView() {
        mBaseControl.initHeader();
    }

    /**
     * 初始化页面底部
     */
    protected void initFooterView() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    final void updatePromptState() {
    }

    /**
     * 获取传过来的数据
     */
    protected void getIntentData() {
    }

    /**
     * 获取保存的数据
     */
    protected void getIntentData(Bundle savedInstanceState) {
    }

    protected void gestureTouchEvent(MotionEvent event) {

    }

    /**
     * Empty here, so subclass calls such as setBolckFling(true) change nothing at this level.
     */
    public void setBolckFling(boolean block) {

    }

    @Override
    public void onClick(View view) {
        // Default route for clicks; subclasses switch on their own view ids and pass any other id
        // here through super.onClick.
        mBaseControl.handleClick(view);
    }

    protected void setOnClickListener(View... views) {
        mBaseControl.setClickListeners(views);
    }

    protected void setOnClickDisable(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(false);
            }
        }
    }

    protected void setOnClickEnable(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflter = LayoutInflater.from(this);
        mRootLayout = inflter.inflate(getContentLayout(), null);
        setContentView(mRootLayout);

        // Created before the hooks below because the default initHeaderView calls
        // mBaseControl.initHeader.
        mBaseControl = new BaseControl(this);
        mBaseControl.attach(this);

        // Both variants run before any view setup, so fields read from the Intent, such as card
        // data, are ready when initContentView uses them.
        getIntentData(savedInstanceState);
        getIntentData();

        initHeaderView();
        initContentView();
        initFooterView();
        initData();

        IntentFilter filter = new IntentFilter();
        filter.addAction(GroupChatService.ACTION_MSG_RECEIVED);
        registerReceiver(mGroupChatReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ToastUtils.onActivityResume(this);

        JPushInterface.onResume(this);

        updatePromptState();
    }

    @Override
    protected void onPause() {
        super.onPause();

        ToastUtils.onActivityPause(this);

        JPushInterface.onPause(this);

        // Dropping the reference makes the next showProgressDialog build a fresh dialog, and no
        // dialog stays shown over an activity that has left the foreground.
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

        if (mToolBarView != null) {
            mToolBarView.refresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        ToastUtils.onActivityStop(this);
    }

    private BroadcastReceiver mGroupChatReceiver = new GroupChatMessageReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when onCreate failed before registering; the exception is
        // swallowed so destruction still completes.
        try {
            unregisterReceiver(mGroupChatReceiver);
        } catch (Exception e) {
        }
    }

    protected void showPhoneCallPopupWindow(View view, int phoneTitle, int phoneNumber) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Built once; later calls reuse it with the title and number from the first call.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createPriceWindow(this, phoneNumber, phoneTitle);
        }
        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, view);
        }
    }

    private volatile LoadingDialog mProgressDialog;

    @Override
    public synchronized void showProgressDialog(int resId) {
        // Created lazily and cancelable, so back dismisses it; it is shown only when not already
        // showing, so repeated calls leave one dialog.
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
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainFragmentActivity
        // in the task; the chosen tab travels as the "home_fragment" extra.
        Intent intent = new Intent(this, MainFragmentActivity.class);
        intent.putExtra("home_fragment", homeTabPosition);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
