/*
 * Shows one daily detail entry inside a frame container and lets the user swipe to the
 * neighbouring entry by alternating between two OneDetailView instances. initData requests the
 * default entry and its like state. Each swipe reported through onLoadMore flips mCurrentState,
 * builds a fresh view for the side that becomes visible, animates the old view out, and requests
 * detail and like state for the new date. mCurrentState decides which view the detail and like
 * callbacks bind into, so it must change before those requests go out. A loading overlay is posted
 * after each switch and is attached only while mDetailPending is still true.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.one.OneDetailData;
import com.veltezo.selfdriving.model.entity.one.OneDetailInputInfo;
import com.veltezo.selfdriving.model.entity.one.OneLikeData;
import com.veltezo.selfdriving.model.entity.one.OneLikeInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.OneDetailListener;
import com.veltezo.selfdriving.processor.OneDetailProcessor;
import com.veltezo.selfdriving.processor.OneLikeStateListener;
import com.veltezo.selfdriving.processor.OneLikeStateProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.SharePopup;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.OneDetailPageListener;
import com.veltezo.selfdriving.ui.view.OneDetailView;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 每日一设详情。
 */
public class OneDetailActivity extends BaseActivity implements OneDetailListener, OneLikeStateListener, OneDetailPageListener {

    /**
     * 初始化状态
     */
    private static final int STATE_INITIAL = 0;
    /**
     * 第一个页面在前台。
     */
    private static final int STATE_FIRST_FORGROUND = 1;
    /**
     * 第一个页面在后台。
     */
    private static final int STATE_FIRST_BACKGROUND = -1;
    /**
     * 内容容器。
     */
    RelativeLayout mContentFrame;
    /**
     * Overlay inflated once in initContentView. ShowLoadingViewTask attaches it over the frame,
     * and it is detached when a detail load ends or when the frame is cleared on the next switch.
     */
    View mLoadingView;

    /**
     * True while a detail request started by a page switch has not yet loaded or failed.
     */
    private boolean mDetailPending = false;

    /**
     * Created once in initData and reused for every detail request; its results come back through
     * onDetailLoaded and onDetailLoadFailed.
     */
    private OneDetailProcessor mOneDetailProcessor;

    /**
     * These views are replaced on each switch: the first is bound while mCurrentState is 0 or 1,
     * the second while it is -1. The second stays null until the first swipe.
     */
    private OneDetailView mFirstOneDetailView;
    private OneDetailView mSecondOneDetailView;

    private ImageView mShareView;

    /**
     * 分享菜单。
     */
    private SharePopup mShareMenu;

    /**
     * Cycles 0 → -1 → 1 → -1 → ... through changeCurrentState and never returns to 0 after the
     * first switch.
     */
    private int mCurrentState = STATE_INITIAL;

    /**
     * Direction of the latest switch, stored by onLoadMore and read by the animation methods. True
     * selects the slide_right_in/slide_left_out pair; false selects slide_left_in/slide_right_out.
     */
    private boolean isLoadNext = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_one_detail;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mContentFrame = (RelativeLayout) findViewById(R.id.rl_frame_container);
        mFirstOneDetailView = new OneDetailView(this);
        mFirstOneDetailView.setLoadMoreListener(this);
        // Inflated with a null parent so it can be added to and removed from mContentFrame
        // repeatedly.
        mLoadingView = getLayoutInflater().inflate(R.layout.item_loading, null);
        mContentFrame.addView(mFirstOneDetailView);
    }

    @Override
    protected void initData() {
        super.initData();

        mShareMenu = new SharePopup(this);
        mShareMenu.setProductType(101);

        mOneDetailProcessor = new OneDetailProcessor(this);
        mOneDetailProcessor.registerListener(this);

        // The progress dialog is dismissed in onDetailLoaded, which does so whether or not the
        // data is null.
        DialogHelper.showProgressDialog2(this, R.string.loading);
        // A null date leaves the date unset on both requests, and with mCurrentState still 0 the
        // results are bound to the first view.
        loadOneDetail(null);

        loadOneLikeState(null);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        TextView title = (TextView) mRootLayout.findViewById(R.id.tv_top_title);
        title.setText(R.string.page_title_one_daily);

        mShareView = (ImageView) mRootLayout.findViewById(R.id.iv_share);
        mShareView.setImageResource(R.drawable.ic_share_white);
        // Hidden until a detail has loaded, because the share menu gets its product id and title
        // in onDetailLoaded.
        mShareView.setVisibility(View.GONE);
        mShareView.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the hint also appears when returning from another screen.
        ToastUtils.showToast(this, R.string.swipe_for_more);
    }

    /**
     * Builds a detail request with the given date, or with no date when it is null or empty. Width
     * and height are half the screen size with integer division, e.g. 540 and 960 on a 1080x1920
     * screen.
     */
    private void loadOneDetail(String currentOneDate) {
        OneDetailInputInfo inputInfo = new OneDetailInputInfo();

        if (!StringUtils.isEmpty(currentOneDate)) {
            inputInfo.setOneDate(currentOneDate);
        }
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setWidth(AppSettings.getScreenWidth() / 2);
        inputInfo.setHeight(AppSettings.getScreenHeight() / 2);

        mOneDetailProcessor.loadOneDetail(inputInfo);
    }

    /**
     * 加载Like状态
     */
    private void loadOneLikeState(String oneDate) {
        OneLikeInputInfo inputInfo = new OneLikeInputInfo();
        inputInfo.setToken(AppSettings.getToken());

        if (!StringUtils.isEmpty(oneDate)) {
            inputInfo.setOneDate(oneDate);
        }

        // A new processor is created for every like-state request, with this activity acting as
        // both context and listener.
        OneLikeStateProcessor processor = new OneLikeStateProcessor(this, this);
        processor.loadOneLikeState(inputInfo);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.iv_share:
                mShareMenu.show(view);
                break;

            default:
                break;
        }
    }

    @Override
    public void onOneLikeStateLoaded(OneLikeData data, boolean isLoadedFromCache) {

        // Cases 0, 1 and -1 match STATE_INITIAL, STATE_FIRST_FORGROUND and STATE_FIRST_BACKGROUND,
        // so the like state lands in whichever view is currently shown.
        switch (mCurrentState) {
            case 0:
                mFirstOneDetailView.bindLikeState(data);
                break;
            case 1:
                mFirstOneDetailView.bindLikeState(data);
                break;
            case -1:
                mSecondOneDetailView.bindLikeState(data);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDetailLoaded(OneDetailData data, boolean isLoadedFromCache) {
        DialogHelper.dismissProgressDialog2(this);

        // A null result only dismisses the progress dialog; the pending flag, the overlay and the
        // share button stay as they were.
        if (data != null) {

            switch (mCurrentState) {
                case 0:
                    mFirstOneDetailView.bindDetail(data);
                    mFirstOneDetailView.bindNavigation(data);
                    break;
                case 1:
                    mFirstOneDetailView.bindDetail(data);
                    mFirstOneDetailView.bindNavigation(data);
                    break;
                case -1:
                    mSecondOneDetailView.bindDetail(data);
                    mSecondOneDetailView.bindNavigation(data);
                    break;
                default:
                    break;
            }

            mShareView.setVisibility(View.VISIBLE);
            mShareMenu.setProductId(data.getId());
            mShareMenu.setShareTitle(data.getName());

            // Clearing the flag means a ShowLoadingViewTask still in the queue will skip adding
            // the overlay.
            mDetailPending = false;
            mContentFrame.removeView(mLoadingView);
        }
    }

    @Override
    public void onDetailLoadFailed(HttpException exception) {
        // Both views end their refresh gesture because either may have triggered the request; the
        // second view is null before the first switch.
        mDetailPending = false;
        if (mFirstOneDetailView != null) {
            mFirstOneDetailView.finishRefresh();
        }

        if (mSecondOneDetailView != null) {
            mSecondOneDetailView.finishRefresh();
        }

        mContentFrame.removeView(mLoadingView);
    }

    @Override
    public void onLoadMore(String oneDate, boolean isLoadNext) {

        // An empty date means there is no entry in the requested direction. The refresh is ended
        // and a first-page or last-page toast is shown, with no request and no state change.
        if (StringUtils.isEmpty(oneDate)) {
            if (mFirstOneDetailView != null) {
                mFirstOneDetailView.finishRefresh();
            }

            if (mSecondOneDetailView != null) {
                mSecondOneDetailView.finishRefresh();
            }

            if (isLoadNext) {
                DialogHelper.showShortToastRes(this, R.string.on_last_page);
            } else {
                DialogHelper.showShortToastRes(this, R.string.on_first_page);
            }

        } else {
            // 更新当前状态
            this.isLoadNext = isLoadNext;

            // 动画切换
            changeCurrentState();

            // After changeCurrentState, 1 means the first view becomes visible and -1 the second;
            // 0 cannot occur here.
            switch (mCurrentState) {
                case 1:
                    changeToFirstWithAnimation();
                    break;
                case -1:
                    changeToSecondWithAnimation();
                    break;
                default:
                    break;
            }

            // Set after the overlay task is posted but before that task can run, because posted
            // runnables execute later on the UI thread. The task therefore sees true unless a
            // result has arrived in between.
            mDetailPending = true;
            loadOneDetail(oneDate);
            loadOneLikeState(oneDate);
        }
    }

    /**
     * 更新当前状态。
     */
    private void changeCurrentState() {
        // From 0 or 1 the first view goes to the background (-1); from -1 it returns to the
        // foreground (1). Three swipes give 0 → -1 → 1 → -1.
        if (mCurrentState == STATE_INITIAL || mCurrentState == STATE_FIRST_FORGROUND) {
            mCurrentState = STATE_FIRST_BACKGROUND;
        } else {
            mCurrentState = STATE_FIRST_FORGROUND;
        }
    }

    /**
     * 切换到第一个视图。
     */
    private void changeToFirstWithAnimation() {

        // A brand-new view replaces the previous first view, so data bound to the old one is not
        // carried over.
        mFirstOneDetailView = new OneDetailView(this);
        mFirstOneDetailView.setLoadMoreListener(this);

        if (isLoadNext) {
            mFirstOneDetailView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
            mSecondOneDetailView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
        } else {
            mFirstOneDetailView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
            mSecondOneDetailView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
        }

        // removeAllViewsInLayout also drops the loading overlay if it is still attached, which
        // lets the overlay task re-add it above the new view.
        mContentFrame.removeAllViewsInLayout();
        mContentFrame.addView(mFirstOneDetailView);

        // Unlike the switch to the second view, this path waits an extra 400 ms before the overlay
        // check, through ShowLoadingViewDelayedTask.
        mContentFrame.post(new ShowLoadingViewDelayedTask(this));
    }

    /**
     * 切换到第二个视图。
     */
    private void changeToSecondWithAnimation() {

        mSecondOneDetailView = new OneDetailView(this);
        mSecondOneDetailView.setLoadMoreListener(this);

        if (isLoadNext) {
            mSecondOneDetailView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
            mFirstOneDetailView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
        } else {
            mSecondOneDetailView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
            mFirstOneDetailView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
        }

        mContentFrame.removeAllViewsInLayout();
        mContentFrame.addView(mSecondOneDetailView);

        // The overlay check runs on a later pass of the UI thread's queue, with no extra delay.
        mContentFrame.post(new ShowLoadingViewTask(this));
    }

    /**
     * 显示加载更多的视图。
     */
    private static class ShowLoadingViewTask implements Runnable {

        /**
         * The weak reference keeps a queued task from holding the activity alive after it has
         * finished.
         */
        private WeakReference<OneDetailActivity> mReference;

        public ShowLoadingViewTask(OneDetailActivity context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void run() {
            if (mReference != null && mReference.get() != null) {

                OneDetailActivity activity = mReference.get();

                // Adds the overlay only while a switch request is still unanswered and the overlay
                // is not already attached, sized to the frame's current width and height in
                // pixels.
                if (activity.mDetailPending && activity.mLoadingView.getParent() == null) {
                    activity.mContentFrame.addView(activity.mLoadingView, activity.mContentFrame.getWidth(), activity.mContentFrame.getHeight());
                }
            }
        }
    }

    /**
     * 延迟一定时间后显示更多的视图。
     */
    private static class ShowLoadingViewDelayedTask implements Runnable {

        private WeakReference<OneDetailActivity> mReference;

        public ShowLoadingViewDelayedTask(OneDetailActivity context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void run() {
            if (mReference != null && mReference.get() != null) {

                OneDetailActivity activity = mReference.get();

                // Re-posts the check 400 ms later on the frame, so a load that finishes within
                // that time never shows the overlay.
                activity.mContentFrame.postDelayed(new ShowLoadingViewTask(activity), 400);
            }
        }
    }
}
