/*
 * Loads the destination categories and lets the user subscribe to or unsubscribe from them.
 * initData reads the token, registers as listener on a load processor and a submit processor, and
 * requests the list behind a progress dialog. onLoadSuccess sends each category by group id (0
 * mine, 1 foreign, 2 inland) to one of three grid adapters, each of which also serves as its
 * grid's click listener and shares mHandler. For a new user, the first successful load in the
 * process also sends one subscribe-all request. Each submit result can show a toast and calls
 * toggleSubscription with the item id on all three adapters.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.subscribecities.SubscribeDestinationCategory;
import com.veltezo.selfdriving.model.entity.subscribecities.SubscribeDestinationCategoryItem;
import com.veltezo.selfdriving.model.entity.subscribecities.SubscribeDestinationResponse;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.SubmitSubscribeListener;
import com.veltezo.selfdriving.processor.SubmitSubscribeProcessor;
import com.veltezo.selfdriving.processor.SubscribeDestinationListener;
import com.veltezo.selfdriving.processor.SubscribeDestinationProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.SubscribeCategoryAdapter;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.fragment.SubscribeDestinationFragment;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

/**
 * 特色目的地
 */
public class SubscribeDestinationActivity extends BaseActivity
        implements SubmitSubscribeListener, SubscribeDestinationListener {

    private static final String TAG = SubscribeDestinationFragment.class.getSimpleName();

    private static final int CAT_MINE = 0;

    private static final int CAT_FOREIGN = 1;

    private static final int CAT_INLAND = 2;

    /**
     * Static, so it outlives this activity within the process; once set, later instances neither
     * auto-subscribe nor suppress the first result toast.
     */
    private static boolean sAllSubscribed = false;

    private Context mContext;

    private GridView mOtherDestination;

    private TextView mNoSubscribeTextView;

    private GridView mSubscribeForeignGridView;

    private SubscribeCategoryAdapter mSubscribeForeignAdapter;

    private GridView mSubscribeInlandGridView;

    private SubscribeCategoryAdapter mSubscribeInlandAdapter;

    private SubscribeDestinationProcessor mLoadDestinationsProcessor;

    SubmitSubscribeProcessor mSubmitProcessor;

    private SubscribeCategoryAdapter mSubscribeMineAdapter;

    private View mDividerView;

    String token;

    private boolean mIsFirstLaunch = false;

    /**
     * One handler is passed to all three adapters.
     */
    private Handler mHandler = new SubscribeDestinationHandler(this);

    @Override
    protected int getContentLayout() {
        return R.layout.activity_subscribe_destinations;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mContext = this;
        mSubscribeForeignGridView = (GridView) mRootLayout.findViewById(R.id.gv_subscribe_foreign);
        mSubscribeForeignAdapter = new SubscribeCategoryAdapter(mContext, mHandler);
        mSubscribeForeignGridView.setAdapter(mSubscribeForeignAdapter);
        mSubscribeForeignGridView.setOnItemClickListener(mSubscribeForeignAdapter);

        mSubscribeInlandGridView = (GridView) mRootLayout.findViewById(R.id.gv_subscribe_inland);
        mSubscribeInlandAdapter = new SubscribeCategoryAdapter(mContext, mHandler);
        mSubscribeInlandGridView.setAdapter(mSubscribeInlandAdapter);
        mSubscribeInlandGridView.setOnItemClickListener(mSubscribeInlandAdapter);

        mOtherDestination = (GridView) mRootLayout.findViewById(R.id.gv_subscribed_destination);
        mSubscribeMineAdapter = new SubscribeCategoryAdapter(mContext, mHandler);
        mOtherDestination.setAdapter(mSubscribeMineAdapter);
        mOtherDestination.setOnItemClickListener(mSubscribeMineAdapter);

        mDividerView = mRootLayout.findViewById(R.id.v_divider_top);
        mNoSubscribeTextView = (TextView) mRootLayout.findViewById(R.id.tv_no_subscribe);
    }

    @Override
    protected void initData() {
        super.initData();

        token = AppSettings.getToken();
        // When auto-subscribe is still to run, this starts false so the first submit result shows no toast.
        // Every submit result then sets it to true, so later results do show one.
        mIsFirstLaunch = !AppSettings.isNewUser() || sAllSubscribed;
        mLoadDestinationsProcessor = new SubscribeDestinationProcessor(mContext);
        mLoadDestinationsProcessor.registerListener(this);
        mSubmitProcessor = new SubmitSubscribeProcessor(mContext);
        mSubmitProcessor.registerListener(this);
        loadRecommendSubscribeDestination();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        TextView titleTextView = (TextView) mRootLayout.findViewById(R.id.tv_title);
        titleTextView.setText(R.string.subscribe_special_notice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToastUtils.showToast(this, R.string.subscribe_destinations_hint);
    }

    @Override
    public void onLoadFailed(HttpException exception) {
        // A failed load only logs and closes the dialog; the grids keep whatever they showed
        // before.
        Logger.debug(TAG, "onLoadFailed.", exception);
        DialogHelper.dismissProgressDialog2(mContext);
    }

    @Override
    public void onLoadSuccess(SubscribeDestinationResponse response) {
        Logger.debug(TAG, "onLoadSuccess: {}", response);
        DialogHelper.dismissProgressDialog2(mContext);

        if (response != null) {
            boolean empty = true;
            // Categories with a group id other than 0, 1 or 2 are skipped.
            for (SubscribeDestinationCategory category : response.getList()) {
                if (category.getCatGroupId() == CAT_MINE) {
                    List<SubscribeDestinationCategoryItem> itemList = category.getItems();
                    // A "mine" category with null or no items leaves its adapter untouched and
                    // empty still true.
                    if (itemList != null && itemList.size() > 0) {
                        mSubscribeMineAdapter.setCategories(itemList);
                        mSubscribeMineAdapter.notifyDataSetChanged();
                        empty = false;
                    }
                } else if (category.getCatGroupId() == CAT_FOREIGN) {
                    // Foreign and inland items are passed to their adapters as received, even when
                    // null or empty.
                    mSubscribeForeignAdapter.setCategories(category.getItems());
                    mSubscribeForeignAdapter.notifyDataSetChanged();
                } else if (category.getCatGroupId() == CAT_INLAND) {
                    mSubscribeInlandAdapter.setCategories(category.getItems());
                    mSubscribeInlandAdapter.notifyDataSetChanged();
                }
            }
            // With no subscribed items, the subscribed grid is hidden and the no-subscription text
            // and top divider are shown; otherwise the reverse.
            if (empty) {
                mOtherDestination.setVisibility(View.GONE);
                mNoSubscribeTextView.setVisibility(View.VISIBLE);
                mDividerView.setVisibility(View.VISIBLE);
            } else {
                mOtherDestination.setVisibility(View.VISIBLE);
                mNoSubscribeTextView.setVisibility(View.GONE);
                mDividerView.setVisibility(View.GONE);
            }

            // The flag is set before the request is sent, so a second load while it is pending
            // does not send another one.
            if (AppSettings.isNewUser() && !sAllSubscribed) {
                sAllSubscribed = true;
                subscribeAll();
            }
        }
    }

    @Override
    public void onSubmitFailed(HttpException exception, boolean subscribe, int itemId) {
        Logger.debug(TAG, "onSubmitFailed.", exception);
        if (mIsFirstLaunch) {
            if (subscribe) {
                DialogHelper.showShortToastRes(mContext, R.string.subscribe_fail);
            } else {
                DialogHelper.showShortToastRes(mContext, R.string.unsubscribe_fail);
            }
        }
        mIsFirstLaunch = true;
    }

    @Override
    public void onSubmitSuccess(Object data, boolean subscribe, int itemId) {
        Logger.debug(TAG, "onSubmitSuccess: itemId {}", itemId);
        if (mIsFirstLaunch) {
            if (subscribe) {
                DialogHelper.showShortToastRes(mContext, R.string.subscribe_success);
            } else {
                DialogHelper.showShortToastRes(mContext, R.string.unsubscribe_success);
            }
        }
        mIsFirstLaunch = true;

        // The item id is passed to every adapter that exists, so each grid updates its own copy of
        // the state.
        if (mSubscribeMineAdapter != null) {
            mSubscribeMineAdapter.toggleSubscription(itemId);
        }
        if (mSubscribeForeignAdapter != null) {
            mSubscribeForeignAdapter.toggleSubscription(itemId);
        }
        if (mSubscribeInlandAdapter != null) {
            mSubscribeInlandAdapter.toggleSubscription(itemId);
        }
    }

    public void subscribeAll() {
        // Sends the app key, the token read in initData, -1 and 1 as given; the outcome arrives in
        // onSubmitSuccess or onSubmitFailed.
        mSubmitProcessor.submit(AppSettings.getAppKey(), token, -1, 1);
    }

    private void loadRecommendSubscribeDestination() {
        // The dialog stays up until onLoadSuccess or onLoadFailed dismisses it.
        DialogHelper.showProgressDialog2(mContext, R.string.loading);
        mLoadDestinationsProcessor.subscribeDestination(AppSettings.getAppKey(), token);
    }
}
