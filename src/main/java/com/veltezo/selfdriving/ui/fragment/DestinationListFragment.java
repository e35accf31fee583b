/*
 * Shows a paged, filterable list of travel products for one destination, with an optional advert
 * header and a toggle for last-minute deal subscriptions. The caller passes in the classification,
 * product type and destination list through setDestinationData. initContentView hands these to the
 * filter panel, and initData or loadNewDestiantion then starts a search. Each query is built from
 * the filter panel plus the stored latitude and longitude and goes through SearchProcessor. Its
 * onSearch or onSearchFailed callback then fills the list or marks the load as failed. Filter
 * completion, paging and refresh all send their queries through the same processor, while the
 * subscribe button posts through LastMinuteSubscribeProcessor.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.model.Ad;
import com.veltezo.selfdriving.model.entity.destination.DestinationData;
import com.veltezo.selfdriving.model.entity.lastminutesubscribe.LastMinuteSubscribeInputInfo;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import com.veltezo.selfdriving.model.entity.search.HotKeywords;
import com.veltezo.selfdriving.model.entity.search.SearchInputInfo;
import com.veltezo.selfdriving.model.entity.search.SearchResult;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.LastMinuteSubscribeListener;
import com.veltezo.selfdriving.processor.LastMinuteSubscribeProcessor;
import com.veltezo.selfdriving.processor.SearchListener;
import com.veltezo.selfdriving.processor.SearchProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.ProductCardViewBuilder;
import com.veltezo.selfdriving.ui.customview.HintPopup;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.TNRefreshListView;
import com.veltezo.selfdriving.ui.view.ListRefreshListener;
import com.veltezo.selfdriving.ui.view.filter.DestinationListFilterGroupView;
import com.veltezo.selfdriving.ui.view.filter.FilterDoneListener;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The fragment is its own search, subscribe, list-row and filter-done listener, so the processors,
 * list view and filter panel all call back into this instance.
 */
public class DestinationListFragment extends BaseFragment implements SearchListener, LastMinuteSubscribeListener,
        ListRefreshListener<ProductInfo>, FilterDoneListener {
    /**
     * CAN_CANCEL = 1, that means this advertising can disappear after clicking X sign.
     */
    private static final int CAN_CANCEL = 1;
    /**
     * View group of List view.
     */
    private TNRefreshListView<ProductInfo> mProductListView;
    /**
     * Builds each product row; getView hands every row request to it.
     */
    private ProductCardViewBuilder mListItemProxy;
    /**
     * Popup shown under the header after a subscribe or unsubscribe request succeeds.
     */
    private HintPopup mSubscribeDialog;
    /**
     * Shows the filter panel's display text, and is reset whenever the destination or the filters
     * change.
     */
    private TextView mHeaderTitleView;

    /**
     * Local subscription state, false at start. It is flipped only when
     * onLastMinuteSubscribeLoaded reports success, and it decides both the next action (1 or 2)
     * and which failure toast appears.
     */
    private boolean isSubscribe;
    private SearchProcessor mSearchProcessor;
    private DestinationListFilterGroupView mFilterGroupView;

    private LastMinuteSubscribeProcessor mGetLastMinuteSubscribeProcessor;

    /**
     * Advertising id of associated header
     */
    private int mAdId;
    /**
     * The url of advertising
     */
    private String mAdUrl;

    /**
     * Advert header, inflated on the first advert and reused after that. Its tag holds the
     * DestinationListViewHolder that initAdView reads back.
     */
    private View mAdconvertView;

    /**
     * Item id sent with subscribe requests. It is set by setDestinationData and then replaced by
     * the classification of each query that loadProductList builds.
     */
    private int mClassificationId;
    /**
     * Product type 8 is used until setDestinationData or onFilterDone replaces it.
     * loadNewDestiantion applies it to the filter panel again.
     */
    private int mProductType = 8;

    /**
     * Given by setDestinationData, and applied to the filter panel again in initContentView and
     * loadNewDestiantion.
     */
    private List<DestinationData> mDestinationDataList;

    @Override
    protected int getContentLayout() {
        return R.layout.selfdriving_fragment_list_with_filter_panel;
    }

    /**
     * Unboxes the list in order, so [3, 5] becomes {3, 5}. A null list gives an empty array, and a
     * null element throws NullPointerException when it is unboxed.
     */
    private int[] conertToIntArray(List<Integer> in) {
        if (in == null) {
            return new int[]{};
        }
        int ret[] = new int[in.size()];
        int i = 0;
        for (Integer e : in) {
            ret[i++] = e.intValue();
        }
        return ret;
    }

    /**
     * Hides any existing advert container when there is no advert or it is prohibited. Otherwise
     * it stores the id and URL for the click handlers, builds or reuses the header view, and loads
     * the image.
     */
    private void initAdView(SearchResult pResult) {
        Ad ad = pResult.getAd();
        // Adverts that AppSettings reports as prohibited for this id are skipped; the close
        // handler in onClick adds ids through addAdProhibitEntry.
        if (ad == null || AppSettings.isAdProhibited(ad.getAdId(), CAN_CANCEL)) {
            if (null != mAdconvertView) {
                // The view holder was stored as the view's tag when the header was first built, so
                // it can be read back here.
                DestinationListViewHolder holder =(DestinationListViewHolder) mAdconvertView.getTag();
                holder.container.setVisibility(View.GONE);
            }
            return;
        }
        mAdId = ad.getAdId();
        mAdUrl = ad.getAdUrl();
        DestinationListViewHolder holder;
        if (mAdconvertView == null) {
            holder = new DestinationListViewHolder(this, (byte) 0);
            mAdconvertView = LayoutInflater.from(getActivity()).inflate(R.layout.selfdriving_listitem_ad, null);
            holder.container = mAdconvertView.findViewById(R.id.layout_ad_container);
            holder.image = (RatioImageView) mAdconvertView.findViewById(R.id.iv_ad_image);
            holder.closeButton = mAdconvertView.findViewById(R.id.iv_ad_close);
            // The container is stored on the close button so the iv_ad_close case in onClick can
            // hide it from the clicked view alone.
            holder.closeButton.setTag(holder.container);
            mAdconvertView.setTag(holder);
        } else {
            holder = (DestinationListViewHolder) mAdconvertView.getTag();
        }
        // Clicking the image is handled in onClick, which opens mAdUrl.
        holder.image.setOnClickListener(this);
        PicassoUtilDelegate.loadImage(getActivity(), ad.getImageUrl(), holder.image);
        if (ad.getCanCancel() == CAN_CANCEL) {
            holder.closeButton.setVisibility(View.VISIBLE);
            holder.closeButton.setOnClickListener(this);
        } else {
            holder.closeButton.setVisibility(View.GONE);
        }
        holder.container.setVisibility(View.VISIBLE);
        // A count of 1 means the advert header has not been added yet. For example, the first
        // advert raises the count to 2, so later searches reuse the view without adding it twice.
        if (mProductListView.getRefreshableView().getHeaderViewsCount() == 1) {
            mProductListView.getRefreshableView().addHeaderView(mAdconvertView);
            mProductListView.setExtraHeaderCount(1);
        }
    }

    @Override
    public View getView(ProductInfo pItem, int pPosition, View pConvertView, ViewGroup pParent) {
        // Hands the activity, item, position and recycled view to the row builder.
        return mListItemProxy.getView(getActivity(), pItem, pPosition, pConvertView);
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // Init animation dialog
        mSubscribeDialog = new HintPopup(getActivity());
        // Init filter class
        mFilterGroupView = (DestinationListFilterGroupView) mRootLayout.findViewById(R.id.ll_filter_view);
        // The panel receives the root layout to set up its filter controls.
        mFilterGroupView.setupFilters(mRootLayout);
        mFilterGroupView.setFilterDoneListener(this);
        // Init view class
        mProductListView = (TNRefreshListView<ProductInfo>) mRootLayout.findViewById(R.id.lv_ninegroup_list);

        mListItemProxy = new ProductCardViewBuilder();
        // These use whatever setDestinationData stored; if it was never called, the list is null
        // and the type is 8.
        mFilterGroupView.setDestinations(mDestinationDataList);
        mFilterGroupView.setProductType(mProductType);
        // The value returned by the panel's getDisplayText becomes the header title.
        mHeaderTitleView.setText(mFilterGroupView.getDisplayText());

        // Both listeners are registered here, before initData's first search, so every result
        // comes back to this fragment.
        mGetLastMinuteSubscribeProcessor = new LastMinuteSubscribeProcessor(getActivity());
        mGetLastMinuteSubscribeProcessor.registerListener(this);

        mSearchProcessor = new SearchProcessor(getActivity());
        mSearchProcessor.registerListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog is dismissed in onSearch or onSearchFailed.
        showProgressDialog(R.string.loading);
        loadProductList(true);
    }

    /**
     * Initialize contents of header view.
     */
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mHeaderTitleView = (TextView) mRootLayout.findViewById(R.id.tv_title);
        mRootLayout.findViewById(R.id.iv_subscribe).setOnClickListener(this);
    }

    /**
     * Clears the filter selection and applies the stored destinations and type again, then reloads
     * from the first page with a progress dialog.
     */
    public void loadNewDestiantion(){
        mFilterGroupView.clearSelection();
        mFilterGroupView.setDestinations(mDestinationDataList);
        mFilterGroupView.setProductType(mProductType);
        mHeaderTitleView.setText(mFilterGroupView.getDisplayText());
        mFilterGroupView.updateVisibility();
        showProgressDialog(R.string.loading);
        loadProductList(true);
    }
    /**
     * Load list data of travel producks
     *
     * @param pIsRefresh Whether reload data
     */
    private void loadProductList(boolean pIsRefresh) {
        // The page index is read after the reset, so a refresh asks for the list view's reset
        // page.
        if (pIsRefresh) {
            mProductListView.reset();
        }
        // A missing list view falls back to page 1.
        int pageIndex = mProductListView == null ? 1 : mProductListView.getCurrentPage();
        SearchInputInfo info = mFilterGroupView.createSearchInfo(pageIndex);
        // Remember the current category
        if (mClassificationId != info.getClassificationId()) {
            mClassificationId = info.getClassificationId();
        }

        // Add Lat and Lng filter condition
        info.setLat(String.valueOf(AppSettings.latitude));
        info.setLng(String.valueOf(AppSettings.longitude));

        // The refresh flag is passed on to SearchProcessor together with the query.
        mSearchProcessor.search(info, pIsRefresh);
    }

    @Override
    public void onClick(View pV) {
        switch (pV.getId()) {
            case R.id.iv_back:
                // Pressing back while the filter panel is open applies its update before the
                // default back handling.
                if (mFilterGroupView != null && mFilterGroupView.isOpen()) {
                    mFilterGroupView.onFilterUpdate();
                }
                super.onClick(pV);
                break;
            case R.id.iv_ad_image:
                // Check url of ad
                if (Pattern
                        .compile(
                                "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")
                        .matcher(mAdUrl).matches()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mAdUrl));
                    startActivity(intent);
                }
                break;
            // This only sends the request; isSubscribe changes later in
            // onLastMinuteSubscribeLoaded.
            case R.id.iv_subscribe:
                // 1 subscribes the destination's deals, 2 ends that subscription
                subscribeLastMinute(isSubscribe ? 2 : 1);
                break;
            case R.id.iv_ad_close:
                // The id is recorded so that later initAdView calls skip this advert, and the
                // container is taken from the tag set in initAdView.
                AppSettings.addAdProhibitEntry(mAdId);
                View cardContainer = (View) pV.getTag();
                cardContainer.setVisibility(View.GONE);
                break;
            default:
                super.onClick(pV);
                break;
        }
    }

    /**
     * Subscribe or unsubscribe last minute product information
     *
     * @param pAction Subscribe or unsubscribe action
     */
    private void subscribeLastMinute(int pAction) {
        // The request carries the app key and token from AppSettings with fixed device and item
        // types. The item id is the current classification.
        LastMinuteSubscribeInputInfo info = new LastMinuteSubscribeInputInfo();
        info.setSessionId(AppSettings.getAppKey());
        info.setDeviceType(1);
        info.setToken(AppSettings.getToken());
        info.setItemType(1);
        info.setItemId(mClassificationId);
        info.setAction(pAction);
        mGetLastMinuteSubscribeProcessor.subscribeLastMinute(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the search processor when the fragment is destroyed.
        mSearchProcessor.destroy();
    }

    @Override
    public void onFilterDone() {

        // Asks for page 1 and remembers the chosen product type, so that loadNewDestiantion
        // applies it again.
        SearchInputInfo info = mFilterGroupView.createSearchInfo(1);
        mProductType = info.getProductType();

        mHeaderTitleView.setText(mFilterGroupView.getDisplayText());
        mFilterGroupView.updateVisibility();
        showProgressDialog(R.string.loading);
        info.setLat(String.valueOf(AppSettings.latitude));
        info.setLng(String.valueOf(AppSettings.longitude));
        mSearchProcessor.search(info, false);
        mProductListView.reset();
    }

    @Override
    public void onItemClick(ProductInfo data) {
        AppUtils.openProductDetail(getActivity(), data.getProductId(), data.getProductType());
    }

    /**
     * Only a successful response changes state. isSubscribe flips first, so a change from false to
     * true shows last_minute_remove_subscribing.
     */
    @Override
    public void onLastMinuteSubscribeLoaded(boolean pIsSubscribing) {
        if (pIsSubscribing) {
            View parentView = mRootLayout.findViewById(R.id.ll_header);
            // Toggle subscription state
            isSubscribe = !isSubscribe;
            mSubscribeDialog.show(parentView, isSubscribe, isSubscribe ? R.string.last_minute_remove_subscribing
                    : R.string.last_minute_subscribed);
        }
    }

    @Override
    public void onLastMinuteSubscribeLoadedFailed(HttpException pException) {
        // isSubscribe is unchanged after a failure, so the toast is chosen from the state before
        // the request.
        if (isSubscribe) {
            DialogHelper.showShortToastRes(getActivity(),
                    R.string.last_minute_subscribe_failed);
        } else {
            DialogHelper.showShortToastRes(getActivity(),
                    R.string.last_minute_unsubscribe_failed);
        }
    }

    /**
     * Asks for the list view's current page without resetting it.
     */
    @Override
    public void onLoadMore() {
        // Load more list data
        loadProductList(false);
    }

    /**
     * Ends the "destination" page track that onResume started.
     */
    @Override
    public void onPause() {
        super.onPause();
        ToastUtils.endPageTrack("destination");
    }

    @Override
    public void onRefresh() {
        // Refresh list data
        loadProductList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ToastUtils.startPageTrack("destination");
    }

    /**
     * Fills in the advert before the list data, then sets the list with its page count so paging
     * knows where to stop.
     */
    @Override
    public void onSearch(SearchResult pResult) {
        dismissProgressDialog();
        conertToIntArray(pResult.getTravelDays());
        initAdView(pResult);
        mProductListView.setListListener(this);
        mProductListView.setListData(pResult.getList(), pResult.getPageCount());
    }

    /**
     * The listener is set here too, so a failed first load still connects the list's refresh
     * callbacks to this fragment.
     */
    @Override
    public void onSearchFailed(HttpException pException) {
        dismissProgressDialog();
        mProductListView.setListListener(this);
        mProductListView.onLoadFailed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Click back resulting in change the visibility of filter panel.
     */
    @Override
    public boolean onBackPressed() {
        boolean result = false;
        if (mFilterGroupView != null && mFilterGroupView.isOpen()) {
            mFilterGroupView.onFilterUpdate();
            result = true;
        } else {
            result = super.onBackPressed();
        }
        return result;
    }

    /**
     * Must run before initContentView for the filter panel to receive these values.
     */
    public void setDestinationData(int classificationId, int productType, List<DestinationData> mDestinationDataList) {
        mClassificationId = classificationId;
        mProductType = productType;
        this.mDestinationDataList = mDestinationDataList;
    }

    public void onHotKeywords(List<HotKeywords> pHotKeywords) {
    }

}
