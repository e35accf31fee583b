/*
 * Shows three grids of destinations and sends subscribe or unsubscribe requests for them.
 * onCreateView builds the grids, each with its own SubscribeCategoryAdapter sharing one MyHandler.
 * initData then registers the fragment with a load processor and a submit processor and starts the
 * load. onLoadSuccess puts each returned category into an adapter chosen by its group id and, for
 * a new user, runs subscribeAll once. Requests raised through MyHandler go to the submit
 * processor, whose callbacks show toasts and pass the item id to all three adapters; the static
 * sAllSubscribed flag is shared by every instance in the process.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class SubscribeDestinationFragment extends Fragment implements SubmitSubscribeListener, SubscribeDestinationListener {

    private static final String TAG = SubscribeDestinationFragment.class.getSimpleName();
    /**
     * These are group ids in the load response: 0 fills the adapter of the gv_subscribe_other_city
     * grid, 1 the foreign grid and 2 the inland grid, and a category with any other id is skipped.
     */
    private static final int CAT_MINE = 0;
    private static final int CAT_FOREIGN = 1;
    private static final int CAT_INLAND = 2;
    /**
     * While false, submit results show no toast. It starts false for a new user until the automatic
     * subscribeAll has run, so that result stays silent, and it turns true after the first submit
     * result either way.
     */
    private boolean mIsFirstLaunch = false;
    /**
     * Because this is static, once the automatic subscribeAll sets it, it stays true for every
     * later instance in the same process, so the automatic subscription is not repeated.
     */
    private static boolean sAllSubscribed = false;
    private TextView mNoSubscribeTextView;
    private View mRootLayout;
    private GridView mSubscribeForeignGridView;

    private SubscribeCategoryAdapter mSubscribeForeignAdapter;

    private GridView mSubscribeInlandGridView;

    private SubscribeCategoryAdapter mSubscribeInlandAdapter;

    private GridView mOtherDestination;

    private SubscribeCategoryAdapter mSubscribeMineAdapter;

    private View mDividerView;

    /**
     * All three adapters share this handler, which turns their messages into submit requests on
     * mSubmitProcessor.
     */
    private MyHandler mHandler;

    private SubscribeDestinationProcessor mLoadDestinationsProcessor;

    SubmitSubscribeProcessor mSubmitProcessor;

    /**
     * Read from AppSettings in initData and sent with every load and submit request, including
     * those raised through MyHandler.
     */
    String token;

    private void initData() {
        token = AppSettings.getToken();
        // Example: a returning user gets true, so every submit result shows a toast; a new user
        // gets false on the first instance, and true on any later instance once sAllSubscribed is
        // set.
        mIsFirstLaunch = !AppSettings.isNewUser() || sAllSubscribed;

        // Both processors report back through the listener methods below, and the load starts only
        // after both are registered and after onCreateView has built the adapters and views that
        // the callbacks write to.
        mLoadDestinationsProcessor = new SubscribeDestinationProcessor(getActivity());
        mLoadDestinationsProcessor.registerListener(this);

        mSubmitProcessor = new SubmitSubscribeProcessor(getActivity());
        mSubmitProcessor.registerListener(this);
        loadRecommendSubscribeDestination();
    }

    private void loadRecommendSubscribeDestination() {
        // The progress dialog stays up until onLoadSuccess or onLoadFailed dismisses it.
        DialogHelper.showProgressDialog2(getActivity(), R.string.loading);
        mLoadDestinationsProcessor.subscribeDestination(AppSettings.getAppKey(), token);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(R.layout.fragment_subscribe_destination, null);
        mHandler = new MyHandler(SubscribeDestinationFragment.this);
        mSubscribeForeignGridView = (GridView) mRootLayout.findViewById(R.id.gv_subscribe_foreign_city);
        mSubscribeForeignAdapter = new SubscribeCategoryAdapter(getActivity(), mHandler);
        mSubscribeForeignGridView.setAdapter(mSubscribeForeignAdapter);
        mSubscribeForeignGridView.setOnItemClickListener(mSubscribeForeignAdapter);

        mSubscribeInlandGridView = (GridView) mRootLayout.findViewById(R.id.gv_subscribe_inland_city);
        mSubscribeInlandAdapter = new SubscribeCategoryAdapter(getActivity(), mHandler);
        mSubscribeInlandGridView.setAdapter(mSubscribeInlandAdapter);
        mSubscribeInlandGridView.setOnItemClickListener(mSubscribeInlandAdapter);

        mOtherDestination = (GridView) mRootLayout.findViewById(R.id.gv_subscribe_other_city);
        mSubscribeMineAdapter = new SubscribeCategoryAdapter(getActivity(), mHandler);
        mOtherDestination.setAdapter(mSubscribeMineAdapter);
        mOtherDestination.setOnItemClickListener(mSubscribeMineAdapter);

        mDividerView = mRootLayout.findViewById(R.id.divider);
        mNoSubscribeTextView = (TextView)mRootLayout.findViewById(R.id.tv_no_subscribe);
        initData();
        return mRootLayout;
    }

    @Override
    public void onLoadFailed(HttpException e) {
        Logger.debug(TAG, "onLoadFailed.", e);
        // Only the dialog is dismissed; the grids keep whatever they showed before.
        DialogHelper.dismissProgressDialog2(getActivity());
    }

    @Override
    public void onLoadSuccess(SubscribeDestinationResponse response) {
        Logger.debug(TAG, "onLoadSuccess: {}", response);
        DialogHelper.dismissProgressDialog2(getActivity());
        // A null response leaves the grids unchanged and skips the automatic subscription.
        if (response != null) {
            // This stays true unless group 0 has at least one item; true hides the group-0 grid
            // and shows the no-subscription text and divider, and false does the opposite.
            boolean ifAnySubscribe = true;
            for (SubscribeDestinationCategory category : response.getList()) {
                if (category.getCatGroupId() == CAT_MINE) {
                    List<SubscribeDestinationCategoryItem> items = category.getItems();
                    // An empty or null group-0 list leaves that adapter's earlier items in place,
                    // unlike groups 1 and 2, whose adapters take whatever list arrives.
                    if (items != null && items.size() > 0) {
                        mSubscribeMineAdapter.setCategories(items);
                        mSubscribeMineAdapter.notifyDataSetChanged();
                        ifAnySubscribe = false;
                    }
                } else if (category.getCatGroupId() == CAT_FOREIGN) {
                    mSubscribeForeignAdapter.setCategories(category.getItems());
                    mSubscribeForeignAdapter.notifyDataSetChanged();
                } else if (category.getCatGroupId() == CAT_INLAND) {
                    mSubscribeInlandAdapter.setCategories(category.getItems());
                    mSubscribeInlandAdapter.notifyDataSetChanged();
                }
            }
            if (ifAnySubscribe) {
                mOtherDestination.setVisibility(View.GONE);
                mNoSubscribeTextView.setVisibility(View.VISIBLE);
                mDividerView.setVisibility(View.VISIBLE);
            } else {
                mOtherDestination.setVisibility(View.VISIBLE);
                mNoSubscribeTextView.setVisibility(View.GONE);
                mDividerView.setVisibility((View.GONE));
            }
            // subscribe all destinations once for a new user
            if (AppSettings.isNewUser() && !sAllSubscribed) {
                sAllSubscribed = true;
                subscribeAll();
            }
        }
    }

    @Override
    public void onSubmitFailed(HttpException e, boolean isSubscribe, int itemId) {
        Logger.debug(TAG, "onSubmitFailed.", e);
        if (mIsFirstLaunch) {
            if (isSubscribe) {
                DialogHelper.showShortToastRes(getActivity(), R.string.failed_to_subscribe);
            } else {
                DialogHelper.showShortToastRes(getActivity(), R.string.failed_to_unsubscribe);
            }
        }
        // The flag is also set on failure, so only the first result after a silent start goes
        // without a toast.
        mIsFirstLaunch = true;
    }

    @Override
    public void onSubmitSuccess(Object result, boolean isSubscribe, int itemId) {
        Logger.debug(TAG, "onSubmitSuccess: itemId {}", itemId);
        if (mIsFirstLaunch) {
            if (isSubscribe) {
                DialogHelper.showShortToastRes(getActivity(), R.string.now_subscribed);
            } else {
                DialogHelper.showShortToastRes(getActivity(), R.string.now_unsubscribed);
            }
        }
        mIsFirstLaunch = true;
        // update the subscription state of the item in every adapter
        if (mSubscribeMineAdapter != null) {
            // Only a successful submit changes item state in the adapters; a failed one leaves
            // them as they were.
            mSubscribeMineAdapter.toggleSubscription(itemId);
        }

        if (mSubscribeForeignAdapter != null) {
            mSubscribeForeignAdapter.toggleSubscription(itemId);
        }

        if (mSubscribeInlandAdapter != null) {
            mSubscribeInlandAdapter.toggleSubscription(itemId);
        }
    }

    /**
     * Sends one submit with item id -1 and action code 1, the same code MyHandler uses for a
     * subscribe; its result comes back through onSubmitSuccess or onSubmitFailed like any other
     * submit.
     */
    public void subscribeAll() {
        mSubmitProcessor.submit(AppSettings.getAppKey(), token, -1, 1);
    }

    /**
     * Keeps a strong reference to the fragment and reads its mSubmitProcessor and token at the
     * moment each message is handled, so messages must arrive only after initData has run.
     */
    public static class MyHandler extends Handler {
        final SubscribeDestinationFragment fragment;

        public MyHandler(SubscribeDestinationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on: arg1 is the item id and arg2 == 1 means subscribe.
            // Example: arg1 42 with arg2 0 submits item 42 with action code 2, which the callbacks
            // report as an unsubscribe.
            if (msg != null && msg.what == 1) {
                int itemId = msg.arg1;
                boolean isSubscribe = (msg.arg2 == 1);
                fragment.mSubmitProcessor.submit(AppSettings.getAppKey(),
                    fragment.token, itemId, isSubscribe ? 1 : 2);
            }
        }
    }
}
