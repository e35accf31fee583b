/*
 * Shows a paged, filterable list of last-minute products, with a subscribe header row and a
 * floating bottom tool bar. Intent extras give a starting city code and product type, which
 * preselect the filter group. Every load goes through loadLastMinuteFilterListlastMinute: the
 * first load, a filter change, pull-to-refresh and load-more. That method builds a query from the
 * filter group's selections and the list view's current page, and sends it to the processor. The
 * processor answers through onLastMinuteFilterListSuccess or onLastMinuteFilterListFail. These
 * refill the filter options and hand the page of products to the list view, which renders each row
 * through getView.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.lastminute.LastMinuteQueryInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.model.entity.promotion.LastMinute;
import com.veltezo.selfdriving.model.entity.promotion.LastMinuteFilterList;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.LastMinuteFilterListener;
import com.veltezo.selfdriving.processor.LastMinuteFilterProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.scroll.ListScrollListener;
import com.veltezo.selfdriving.ui.scroll.ProductListRefreshListener;
import com.veltezo.selfdriving.ui.scroll.ToolBarPosition;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.ListRefreshListener;
import com.veltezo.selfdriving.ui.view.TNRefreshListView;
import com.veltezo.selfdriving.ui.view.ToolBarView;
import com.veltezo.selfdriving.ui.view.filter.FilterDoneListener;
import com.veltezo.selfdriving.ui.view.filter.LastMinuteFilterViewGroup;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.ToastUtils;

public class LastMinuteActivity extends BaseActivity implements LastMinuteFilterListener, ProductListRefreshListener,
        ListRefreshListener<LastMinute>, FilterDoneListener {
    /**
     * Extra keys read in getIntentData: the city code is a String, and the product type is an int
     * that defaults to 0 when absent.
     */
    public static final String INTENT_KEY_CITYCODE = "city_code";
    public static final String INTENT_KEY_PRODUCTTYPE = "product_type";
    private LastMinuteFilterViewGroup mFilterGroupView;
    private TNRefreshListView<LastMinute> mProductListView;
    private View mHeaderView;
    private LastMinuteFilterProcessor mLastMinuteFilterListProcessor;
    private String mCityCode;
    private int mProductType;

    /**
     * Maps a product type to its corner badge drawable. Only types 1 and 2 have a badge; any other
     * value returns 0, which getView treats as "no badge" and hides the image.
     */
    private int getTipImageResource(int productType) {
        int resId = 0;
        switch (productType) {
            case 1:// 直播专
                resId = R.drawable.icon_last_minute_live;
                break;
            case 2:// 抢购专
                resId = R.drawable.icon_last_minute_rob;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_last_minute;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mCityCode = getIntent().getStringExtra(INTENT_KEY_CITYCODE);
        mProductType = getIntent().getIntExtra(INTENT_KEY_PRODUCTTYPE, 0);
    }

    /**
     * Builds one list row with the view-holder pattern. A new row is inflated and its child views
     * are cached in a ProductItemHolder stored as the view tag; a recycled row reuses that tag.
     * Because rows are recycled, the branches below set visibility in both cases so a previous
     * product's state does not leak into this row.
     */
    @Override
    public View getView(LastMinute lastMinute, int position, View convertView, ViewGroup parent) {
        ProductItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.widget_last_minute_list_item, null);
            holder = new ProductItemHolder();

            holder.mProductTitleView = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.mProductTypeView = (TextView) convertView.findViewById(R.id.tv_product_feature_tag);
            holder.mProductSmallImageView = (RatioImageView) convertView.findViewById(R.id.iv_small_image);
            holder.mProductPriceView = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.mOrginalPriceView = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.mSatisfactionView = (TextView) convertView.findViewById(R.id.tv_satisfaction);
            holder.mTourMemberCountView = (TextView) convertView.findViewById(R.id.tv_tour_member_count);
            holder.mTipImage = (ImageView) convertView.findViewById(R.id.iv_tips);
            holder.mProductPriceViewTip = (TextView) convertView.findViewById(R.id.tv_departure_tip);
            convertView.setTag(holder);
        } else {
            holder = (ProductItemHolder) convertView.getTag();
        }

        // Fixes the title at exactly two lines, so short and long titles take the same height.
        holder.mProductTitleView.setLines(2);

        holder.mProductTitleView.setText(AppUtils.formatTitle(this, lastMinute.getProductName()));

        int resId = getTipImageResource(lastMinute.getProductType());
        if (resId == 0) {
            holder.mTipImage.setVisibility(View.GONE);
        } else {
            holder.mTipImage.setVisibility(View.VISIBLE);
            holder.mTipImage.setImageResource(resId);
            // Raises the badge above its sibling views in the row so nothing drawn later covers
            // it.
            holder.mTipImage.bringToFront();
        }

        // Purchasable products show the promotion price, an optional struck-through list price,
        // the departure date and the remaining count.
        if (lastMinute.isCanPurchase()) {
            holder.mProductPriceView.setText(getString(R.string.yuan_sign,
                    String.valueOf(lastMinute.getAdultPromotionPrice())));

            // 市场价和原价是否一致
            if (lastMinute.getAdultPrice() > lastMinute.getAdultPromotionPrice()) {
                // The list price is shown only when it is strictly above the promotion price. With
                // 1999 against 1599, 1999 appears struck through; with 1599 against 1599, the else
                // branch hides it.
                holder.mOrginalPriceView.setVisibility(View.VISIBLE);
                // The strike-through flag is OR-ed into the paint's existing flags so the flags
                // already set stay in effect.
                holder.mOrginalPriceView.getPaint().setFlags(holder.mOrginalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.mOrginalPriceView.setText(getResources().getString(R.string.mark_price,
                        lastMinute.getAdultPrice()));
            } else {
                // INVISIBLE rather than GONE keeps the view's space, so the row layout does not
                // shift between products.
                holder.mOrginalPriceView.setVisibility(View.INVISIBLE);
            }

            holder.mTourMemberCountView.setText(getResources().getString(R.string.depart_date_tour_count,
                    lastMinute.getDepartureTime()));
            holder.mSatisfactionView.setText(getResources().getString(R.string.last_minute_left_count,
                    lastMinute.getLeftCount()));
            holder.mProductPriceViewTip.setVisibility(View.VISIBLE);
        } else {
            // Non-purchasable products show the to-be-priced tip in place of a price and clear the
            // remaining-count text; the departure date is still shown.
            holder.mOrginalPriceView.setVisibility(View.INVISIBLE);
            holder.mProductPriceViewTip.setVisibility(View.INVISIBLE);
            holder.mSatisfactionView.setText("");

            String priceTip = getString(R.string.tip_tbp);
            holder.mProductPriceView.setText(priceTip);
            holder.mTourMemberCountView.setText(getResources().getString(R.string.depart_date_tour_count,
                    lastMinute.getDepartureTime()));

        }

        // Loads the product image asynchronously, with a corner radius of 3dp converted to pixels
        // for the screen density.
        PicassoUtilDelegate.loadImage(this, lastMinute.getImageUrl(), new RoundedCornerTransformation(AppUtils.dpToPx(this,
                3.0F), 15), holder.mProductSmallImageView);
        convertView.setTag(2131427333, position);
        return convertView;
    }

    /**
     * Wires up the filter group, the list and the tool bar. selectDestination uses mCityCode and
     * mProductType, so getIntentData must already have run. The subscribe view is added as a list
     * header.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        mFilterGroupView = (LastMinuteFilterViewGroup) mRootLayout.findViewById(R.id.daily_filter_view_group);
        mFilterGroupView.setupFilters(mRootLayout);
        mFilterGroupView.setFilterDoneListener(this);
        mFilterGroupView.selectDestination(mCityCode, mProductType);

        mFilterGroupView.setBackgroundResource(R.drawable.bg_filter_view_group);
        mProductListView = (TNRefreshListView<LastMinute>) mRootLayout.findViewById(R.id.daily_product_list_view);
        View subcribeHeaderView = getLayoutInflater().inflate(R.layout.widget_detail_bottom_subcribe, null);
        subcribeHeaderView.setOnClickListener(new LastMinuteSubscribeClickListener(this));
        mProductListView.getRefreshableView().addHeaderView(subcribeHeaderView);
        // The header count is read after addHeaderView, so it includes the subscribe view.
        mProductListView.setHeaderCount(mProductListView.getRefreshableView().getHeaderViewsCount());
        mProductListView.setRefreshListener(this);

        mToolBarView = (ToolBarView) mRootLayout.findViewById(R.id.layout_tool_bar);
        setTrack();
        mToolBarView.initView();
        // The scroll listener keeps the tool bar floating at the bottom and also receives this
        // activity as its refresh listener.
        ListScrollListener onScrollListener = new ListScrollListener(this);
        onScrollListener.addFloatingView(mToolBarView, ToolBarPosition.BOTTOM);
        onScrollListener.setRefreshListener(this);
        mProductListView.setOnScrollListener(onScrollListener);
    }

    /**
     * Creates the processor, registers this activity for its callbacks, and requests the first
     * page with a progress dialog.
     */
    @Override
    protected void initData() {
        super.initData();
        mLastMinuteFilterListProcessor = new LastMinuteFilterProcessor(this);
        mLastMinuteFilterListProcessor.registerListener(this);
        loadLastMinuteFilterListlastMinute(true);
    }

    @Override
    protected void initHeaderView() {
        // Hides the subscribe block of the shared header layout, since this screen places it in
        // the list header, and sets the page title.
        super.initHeaderView();
        View subscribeHeaderView = mRootLayout.findViewById(R.id.ll_subscribe);
        subscribeHeaderView.setVisibility(View.GONE);

        mHeaderView = mRootLayout.findViewById(R.id.layout_header);

        TextView titleTextView = (TextView) mRootLayout.findViewById(R.id.tv_top_title);
        titleTextView.setText(R.string.last_minute);
    }

    @Override
    public void onBackPressed() {
        // the filter screen is opened
        if (mFilterGroupView != null && mFilterGroupView.isOpen()) {
            mFilterGroupView.onFilterUpdate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // A click on one specific view id also runs onFilterUpdate when the filter panel is open.
        // Every click, that one included, is then passed to the base handler.
        switch (v.getId()) {
            case 2131428326:
                if (mFilterGroupView != null && mFilterGroupView.isOpen()) {
                    mFilterGroupView.onFilterUpdate();
                }
                break;

            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the processor and the tool bar after the base teardown.
        mLastMinuteFilterListProcessor.destroy();
        if (mToolBarView != null) {
            mToolBarView.release();
        }
    }

    /**
     * A new filter starts over from the beginning. resetPage rewinds the list's page counter
     * before the query reads it. The dialog is shown here because the load itself is called
     * without one.
     */
    @Override
    public void onFilterDone() {
        mProductListView.resetPage();
        showProgressDialog(R.string.loading_hint);
        loadLastMinuteFilterListlastMinute(false);
    }

    /**
     * Opens the detail screen with a ProductOrder that carries only the product id and the
     * purchasable flag, under the extra key "productOrder".
     */
    @Override
    public void onItemClick(LastMinute lastMinute) {
        ProductOrder order = new ProductOrder();
        order.setmProductId(lastMinute.getProductId());
        order.setCanPurchase(lastMinute.isCanPurchase());

        Intent intent = new Intent(this, LastMinuteDetailActivity.class);
        intent.putExtra("productOrder", order);
        startActivity(intent);
    }

    @Override
    public void onLastItemVisible() {
        // Reaching the last row shows a no-more-data toast only once the current page has reached
        // the total, e.g. page 3 of 3. Fetching the next page is handled by onLoadMore.
        if (mProductListView.getCurrentPage() >= mProductListView.getTotalPage()) {
            DialogHelper.showShortToastRes(this, R.string.no_more_data);
        }
    }

    /**
     * Sets the tool bar's tracking category and name from string resources.
     */
    private void setTrack() {
        String category = getString(R.string.page_last_minute_track);
        String name = getString(R.string.homepage_track);
        mToolBarView.setTrackInfo(category, name);
    }

    @Override
    public void onLastMinuteFilterListFail(HttpException exception) {
        dismissProgressDialog();
        mProductListView.onLoadFailed();
    }

    @Override
    public void onLastMinuteFilterListSuccess(LastMinuteFilterList filterList) {
        dismissProgressDialog();
        if (filterList != null) {
            mFilterGroupView.setSortKeys(filterList.getSortKeys());
            mFilterGroupView.setCities(filterList.getCities());
            mFilterGroupView.setTypes(filterList.getProductTypes());

            mProductListView.onLoadFinish(filterList.getProducts(), filterList.getPageCount());
        } else {
            mProductListView.onLoadFinish(null, 0);
        }
    }

    /**
     * Load-more and pull-to-refresh both load without a dialog; the list view's current page
     * decides which page is fetched.
     */
    @Override
    public void onLoadMore() {
        loadLastMinuteFilterListlastMinute(false);
    }

    /**
     * Does nothing until both the processor and the filter group exist. The query combines the
     * filter selections with the list view's page number, and the result arrives asynchronously
     * through the listener callbacks.
     */
    private void loadLastMinuteFilterListlastMinute(boolean dialog) {
        if (mLastMinuteFilterListProcessor == null || mFilterGroupView == null) {
            return;
        }
        if (dialog) {
            showProgressDialog(R.string.loading_hint);
        }
        LastMinuteQueryInfo queryInfo = mFilterGroupView.buildQuery(mProductListView.getCurrentPage());
        mLastMinuteFilterListProcessor.requestLastMinuteFilterList(queryInfo);
    }

    @Override
    public void onPause() {
        super.onPause();

        // app统计
        ToastUtils.onPageEnd("homepage");
    }

    @Override
    public void onRefresh() {
        loadLastMinuteFilterListlastMinute(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // app统计
        ToastUtils.onPageStart("homepage");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears earlier page info before naming and tracking this page.
        ToastUtils.clearPageInfo();
        ToastUtils.setPageName(2131101201);
        ToastUtils.trackPage(this, 2131101228);
    }

    @Override
    public void onStop() {
        // Each time the screen stops, the current default city and its code are saved to
        // preferences.
        super.onStop();
        PreferenceUtils.putString("default_city", AppSettings.getDefaultCity(), this);
        PreferenceUtils.putString("default_city_code", AppSettings.getDefaultCityCode(), this);
    }

    /**
     * Holds a row's child views in its tag, so recycled rows skip the findViewById lookups.
     */
    public class ProductItemHolder {

        public TextView mProductTitleView;
        public TextView mProductTypeView;
        public RatioImageView mProductSmallImageView;
        public TextView mProductPriceView;
        public TextView mSatisfactionView;
        public TextView mTourMemberCountView;
        public TextView mOrginalPriceView;

        public ImageView mTipImage;

        public TextView mProductPriceViewTip;
    }

}
