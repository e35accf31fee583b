/*
 * Shows a paged product list built from server search results, with order tabs, a filter menu and
 * a full-filter screen opened for a result. loadProductList builds a search input from the filter
 * group's selections and the list's current page, adds the search type, classify id and location,
 * and sends it to SelfDriverSearchProcessor. Results come back through onSearch or onSearchFailed.
 * Titles, the filter group and the list are wired in initHeaderView, initContentView and
 * initFilterTitle. The first request is sent from initData, and the processor must exist before
 * any load can run. A stored preference chooses whether rows are bound in small-image or
 * large-image mode.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.history.BrowseHistoryProvider;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterItem;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchInputInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchResult;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.SelfDriverSearchListener;
import com.veltezo.selfdriving.processor.SelfDriverSearchProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.ProductListBinder;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.scroll.ProductListRefreshListener;
import com.veltezo.selfdriving.ui.view.DashCircleLine;
import com.veltezo.selfdriving.ui.view.ListRefreshListener;
import com.veltezo.selfdriving.ui.view.TNRefreshListView;
import com.veltezo.selfdriving.ui.view.filter.FilterCallback;
import com.veltezo.selfdriving.ui.view.filter.SelfDriveListFilterGroupView;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Self Driving Product List Activity
 * 
 */
public class SelfDriveListActivity extends BaseActivity implements SelfDriverSearchListener, ProductListRefreshListener,
        ListRefreshListener<ProductInfo>, FilterCallback {

    /**
     * In onFilterCancel, index 0 binds sort text to the price tab and index 1 binds it to the
     * order tab.
     */
    private static final int SORT_ORDER_INDEX = 0;

    /**
     * Preference key that stores isNormalList, written in changeListStyle and read in
     * getCashListStyle.
     */
    public static final String LIST_STYLE_CASH = "com.veltezo.list.cash";

    private static final String LOG_TAG = SelfDriveListActivity.class.getSimpleName();

    /**
     * Intent key to classify id.
     */
    public static final String INTENT_KEY_CLASSIFYID = "classify_id";

    /**
     * Intent key to search options type.
     */
    public static final String INTENT_KEY_SEARCH_OPTIONS_TYPE = "search_options_type";

    public static final String INTENT_KEY_SEARCH_NAME = "selefdrive_search_name";

    public static final String INTENT_KEY_SEARCH_TYPE = "selfdrive_search_type";

    /**
     * Request code used when launching SelfDriveFilterActivity. onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_FILTER = 1;

    // intent data - classify id
    private int mClassifyId;

    // intent data - search type
    private int mSearchType;

    // intent data - search content
    private String mSearchName;

    // view - filter title
    private View mFilterTitleView;

    // view - product list
    private TNRefreshListView<ProductInfo> mProductListView;

    // view - filter group
    private SelfDriveListFilterGroupView mFilterGroupView;

    /**
     * Created lazily in showPhoneCallPopupWindow and dismissed in onDestroy if it is still
     * showing.
     */
    private PopupWindow mPhoneCallPopWindow;

    /**
     * true selects mListViewProxy in small-image mode. false selects mListViewProxyLarge.
     */
    private boolean isNormalList = false;

    // intent data - default order by type
    private int mMidFilterType = 6;

    /**
     * Header button that toggles the list style. Its icon reflects isNormalList.
     */
    private ImageView changeListView;

    /**
     * Null until initData runs. loadProductList does nothing while it is null.
     */
    private SelfDriverSearchProcessor mSearchProcessor;

    private ProductListBinder mListViewProxy;

    private ProductListBinder mListViewProxyLarge;

    /**
     * click item method
     * 
     * @param titleView
     */
    private void filterItemTitleOnClick(View titleView) {
        // hide title
        titleView.setVisibility(View.INVISIBLE);
        // show filter menu
        mFilterGroupView.setVisibility(View.VISIBLE);
        // select one
        mFilterGroupView.onTabSelected(titleView.getId());
    }

    /**
     * init filter title
     */
    private void initFilterTitle() {
        // Each title child is stored as a tag on the title container, keyed by its own id.
        // onClick, onFilterCancel and onSearch fetch the views back through these tags.
        mFilterTitleView = mRootLayout.findViewById(R.id.fl_filter_title);

        // by recommend
        View mRecommendTV = mFilterTitleView.findViewById(R.id.v_filter_recommend);
        mRecommendTV.setOnClickListener(this);
        mFilterTitleView.setTag(R.id.v_filter_recommend, mRecommendTV);

        // by price
        TextView mPriceTV = (TextView) mFilterTitleView.findViewById(R.id.tv_filter_price);
        mFilterTitleView.setTag(R.id.tv_filter_price, mPriceTV);

        // orderBy
        TextView mOrderByTV = (TextView) mFilterTitleView.findViewById(R.id.tv_filter_order);
        // Order type 5 relabels the order tab with the level text. Every other type keeps the
        // layout's text.
        if (mMidFilterType == 5) {
            mOrderByTV.setText(R.string.tv_filter_order_level);
        }
        mOrderByTV.setOnClickListener(this);
        mFilterTitleView.setTag(R.id.tv_filter_order, mOrderByTV);

        // by filter
        TextView mFilterTV = (TextView) mFilterTitleView.findViewById(R.id.tv_filter_other);
        mFilterTV.setOnClickListener(this);

        // red point
        View mRedPointV = mFilterTitleView.findViewById(R.id.v_filter_red_point);
        mFilterTitleView.setTag(R.id.v_filter_red_point, mRedPointV);

        // set up arc
        DashCircleLine arcLine1 = (DashCircleLine) mRootLayout.findViewById(R.id.v_filter_arc_left);
        // Both arcs share one colour and one blank length. Only the left arc uses the narrow solid
        // dash length.
        int color = getResources().getColor(R.color.color_999999);
        int lineSolid = getResources().getDimensionPixelSize(R.dimen.filter_button_line_solid_length_narrow);
        int blankLength = getResources().getDimensionPixelSize(R.dimen.filter_button_line_blank_length);

        arcLine1.configure(color, 90, 180, lineSolid, blankLength);
        DashCircleLine arcLine2 = (DashCircleLine) mRootLayout.findViewById(R.id.v_filter_arc_right);
        lineSolid = getResources().getDimensionPixelSize(R.dimen.filter_button_line_solid_length);
        arcLine2.configure(color, 270, 100, lineSolid, blankLength);
    }

    /**
     * load self drive product data
     * 
     * @param isRefreshStatus           whether refresh status
     * @param isInit                    whether filter data is needed
     */
    private void loadProductList(boolean isRefreshStatus, boolean isInit) {
        // Before initData and initContentView have both run, a load request is silently dropped.
        if (mSearchProcessor == null || mFilterGroupView == null) {
            return;
        }
        // Only a refresh resets the list, which restarts paging before getCurrentPage is read
        // below.
        if (isRefreshStatus) {
            mProductListView.reset();
        }
        // The input carries the filter group's current selections and the page number the list is
        // on.
        SelfDriverSearchInputInfo selfDriverSearchInputInfo = mFilterGroupView
                .buildSearchInput(mProductListView.getCurrentPage());
        selfDriverSearchInputInfo.setClassificationId(mClassifyId);
        // Search types 2, 3 and 4 pass through unchanged. Any other value, including the 0 you get
        // when the extra is missing, is sent as 1. For example, a type of 3 sends 3 and also fixes
        // the start city to "0".
        if (mSearchType == 2) {
            selfDriverSearchInputInfo.setSearchType(2);
        } else if (mSearchType == 4) {
            selfDriverSearchInputInfo.setSearchType(4);
        } else if (mSearchType == 3) {
            selfDriverSearchInputInfo.setSearchType(3);
            selfDriverSearchInputInfo.setStartCity("0");
        } else {
            selfDriverSearchInputInfo.setSearchType(1);
        }
        // Filter lists are requested only on the initial load. onSearch refreshes the filter group
        // only when the response has filters.
        selfDriverSearchInputInfo.setIsNeedFilter(isInit ? 1 : 0);
        selfDriverSearchInputInfo.setLat(String.valueOf(AppSettings.latitude));
        selfDriverSearchInputInfo.setLng(String.valueOf(AppSettings.longitude));
        mSearchProcessor.search(selfDriverSearchInputInfo, isRefreshStatus);
    }

    /**
     * reset filter title after returning from filter page
     * 
     * @param titleView                 button view
     * @param moveView                  background
     */
    private void resetFilterItemTitle(View titleView, View moveView) {
        // The translation runs back to an offset of 0 over 100 ms, undoing the -10 lift from
        // onClick. The scale jumps to full size with a duration of 0.
        titleView.startAnimation(translateAnimation(0, 100));
        moveView.startAnimation(scaleAnimation(1, 0));
        titleView.setBackgroundResource(R.drawable.ic_filter_other_normal);
        moveView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
    }

    /**
     * scale animation
     * 
     * @param toXScale                      scale
     * @param during                        duration
     * @return                              Animation
     */
    private Animation scaleAnimation(float toXScale, long during) {
        // Only the Y axis scales, from 0 up to the passed value, while X stays at 1. The pivot is
        // the view's horizontal centre and bottom edge, so the line grows upward.
        Animation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, toXScale, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(during);
        // fillAfter keeps the final scale after the animation ends.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.startNow();
        return scaleAnimation;
    }

    /**
     * then action for filter
     */
    private void setFilterOnClicked() {
        // The filter screen opens only when getFilterInfos returns a non-empty list.
        if (mFilterGroupView.getFilterInfos() != null && mFilterGroupView.getFilterInfos().size() != 0) {
            // cancel data.
            mFilterGroupView.clearSelection();
            // Any pending selections in the filter group are cleared before the current filter
            // infos are sent out. Edits come back through onActivityResult.
            Intent intent = new Intent(this, SelfDriveFilterActivity.class);
            intent.putExtra(SelfDriveFilterActivity.INTENT_KEY_OPTIONS_INFO,
                    (Serializable) mFilterGroupView.getFilterInfos());
            // The order-by type lets the filter screen preselect the matching filter type.
            intent.putExtra(SelfDriveFilterActivity.INTENT_KEY_LIST_PAGE_FILTER_TYPE, mMidFilterType);
            startActivityForResult(intent, REQUEST_CODE_FILTER);
        }
    }

    /**
     * translate animation
     * 
     * @param toYDelta      y delta
     * @param during        duration
     * @return              Animation
     */
    private Animation translateAnimation(float toYDelta, long during) {
        // Moves vertically from 0 to toYDelta pixels. fillAfter keeps the view at the end offset.
        Animation translateAnim = new TranslateAnimation(0, 0, 0, toYDelta);
        translateAnim.setDuration(during);
        translateAnim.setFillAfter(true);
        translateAnim.startNow();
        return translateAnim;
    }

    /**
     * update default selected item
     * 
     * @param filterInfos                   filter info
     */
    private void updateDefaultSelectedItem(List<SelfDriverSearchFilterInfo> filterInfos) {
        // type 6 selects within filter 5, type 5 within filter 6
        int curOptFilterType = 0;
        // The two order types map to each other. For type 6, the filter with type 5 is searched;
        // for type 5, the filter with type 6. Any other type leaves the filters unchanged.
        if (6 == mMidFilterType) {
            curOptFilterType = 5;
        } else if (5 == mMidFilterType) {
            curOptFilterType = 6;
        }
        if (filterInfos == null || curOptFilterType == 0) {
            return;
        }
        SelfDriverSearchFilterInfo searchFilterInfo = null;
        for (SelfDriverSearchFilterInfo searchFilterInfoTemp : filterInfos) {
            if (searchFilterInfoTemp.getFilterType() == curOptFilterType) {
                searchFilterInfo = searchFilterInfoTemp;
                break;
            }
        }
        if (searchFilterInfo == null) {
            return;
        }

        // A filter with no item list is treated as empty. For example, if the item at index 2 has
        // an id equal to mClassifyId, that filter's selected position becomes 2.
        int size = (searchFilterInfo.getFilterItemList() == null) ? 0 : searchFilterInfo.getFilterItemList().size();
        for (int i = 0; i < size; i++) {
            SelfDriverSearchFilterItem searchFilterItem = searchFilterInfo.getFilterItemList().get(i);
            if (searchFilterItem.getFilterItemId() == mClassifyId) {
                searchFilterInfo.setSelectedItemPos(i);
                break;
            }
        }
    }

    /**
     * switch the list style
     */
    public void changeListStyle() {
        // 切换列表样式
        isNormalList = !isNormalList;
        // 改变按钮图标
        changeListView.setImageResource(isNormalList ? R.drawable.selector_normal_ic : R.drawable.selector_huge_ic);
        // 保存到配置
        PreferenceUtils.saveBoolean(LIST_STYLE_CASH, isNormalList, getApplicationContext());
        // 更改proxy类型
        if (isNormalList) {
            // Only the proxy that is about to be used gets its mode set. The large proxy is
            // created here if it is still null.
            mListViewProxy.setSmallImageMode(true);
        } else {
            if (mListViewProxyLarge == null) {
                mListViewProxyLarge = new ProductListBinder(this);
            }
            mListViewProxyLarge.setSmallImageMode(false);
        }
        // 请求刷新ListView
        mProductListView.notifyDataSetChanged();
    }

    /**
     * get large cash
     */
    public void getCashListStyle() {
        // Falls back to false when the preference is absent. On NotFoundException the current
        // value is kept. This method needs changeListView, which is assigned in initHeaderView.
        try {
            isNormalList = PreferenceUtils.getBoolean(LIST_STYLE_CASH, getApplicationContext(),
                    false);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        changeListView.setImageResource(isNormalList ? R.drawable.selector_normal_ic : R.drawable.selector_huge_ic);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_filter_list;
    }

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // restore data from saving instance.
        if (savedInstanceState != null) {
            // Saved state wins over the intent. Missing keys fall back to 0 for the classify id
            // and to the current field values for the other settings.
            mClassifyId = savedInstanceState.getInt(INTENT_KEY_CLASSIFYID, 0);
            // get option from index page.
            mMidFilterType = savedInstanceState.getInt(INTENT_KEY_SEARCH_OPTIONS_TYPE, mMidFilterType);
            mSearchType = savedInstanceState.getInt(INTENT_KEY_SEARCH_TYPE, mSearchType);
            mSearchName = savedInstanceState.getString(INTENT_KEY_SEARCH_NAME, mSearchName);
        }
        // get data from intent
        else {
            // The base class reads its own intent data only on a fresh start, not on restore.
            super.getIntentData();
            mClassifyId = getIntent().getIntExtra(INTENT_KEY_CLASSIFYID, 0);
            // get option from index page.
            mMidFilterType = getIntent().getIntExtra(INTENT_KEY_SEARCH_OPTIONS_TYPE, mMidFilterType);
            mSearchType = getIntent().getIntExtra(INTENT_KEY_SEARCH_TYPE, mSearchType);
            // May be null when no search text was passed. onStart formats it into a toast for
            // search types 2, 3 and 4.
            mSearchName = getIntent().getStringExtra(INTENT_KEY_SEARCH_NAME);
        }
    }

    /**
     * getView is called for each row. The proxy chosen by isNormalList binds it, after being told
     * the row position.
     */
    @Override
    public View getView(ProductInfo info, int position, View convertView, ViewGroup parent) {
        View view = null;
        if (isNormalList) {
            mListViewProxy.setSelectedPosition(position);
            view = mListViewProxy.getBindView(convertView, position, info);
        } else {
            mListViewProxyLarge.setSelectedPosition(position);
            view = mListViewProxyLarge.getBindView(convertView, position, info);
        }
        return view;
    }

    /**
     * The filter title views must be set up before the filter group and list. The group is
     * attached to mMidFilterType, which getIntentData has already filled.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        // filter title
        initFilterTitle();
        // filter menu
        mFilterGroupView = (SelfDriveListFilterGroupView) mRootLayout.findViewById(R.id.fgv_filter);
        mFilterGroupView.attachOrderBy(mMidFilterType);
        mFilterGroupView.setFilterListener(this);
        // product list
        mProductListView = (TNRefreshListView<ProductInfo>) mRootLayout.findViewById(R.id.plv_products);
        mProductListView.setRefreshListener(this);
        getCashListStyle();
        // Both proxies start in the stored mode. changeListStyle sets the right mode on the one
        // about to be used.
        mListViewProxy = new ProductListBinder(this);
        mListViewProxy.setSmallImageMode(isNormalList);
        mListViewProxyLarge = new ProductListBinder(this);
        mListViewProxyLarge.setSmallImageMode(isNormalList);
    }

    @Override
    protected void initData() {
        super.initData();
        // The processor must be created and registered before loading, because loadProductList
        // returns early while it is null. The first call refreshes and also asks for filter data.
        mSearchProcessor = new SelfDriverSearchProcessor(this);
        mSearchProcessor.registerListener(this);
        // request for default data.
        loadProductList(true, true);
    }

    /**
     * init head
     */
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) mRootLayout.findViewById(R.id.tv_head_title)).setText(R.string.self_driving_list_activity_title);
        // The "more" control is hidden. The list-style and phone buttons are routed to onClick.
        mRootLayout.findViewById(R.id.fl_more).setVisibility(View.GONE);
        View hugeView = mRootLayout.findViewById(R.id.frl_head_right_show_models);
        changeListView = (ImageView) hugeView.findViewById(R.id.ib_head_show_models_huge);
        changeListView.setOnClickListener(this);
        ImageView phoneImageView = (ImageView) hugeView.findViewById(R.id.ib_first_tapbar_phone);
        phoneImageView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_FILTER:
                // Only RESULT_OK replaces the filters and reloads from the first page without
                // requesting filter data. The title is reset on both OK and cancel.
                if (resultCode == RESULT_OK) {
                    // get param
                    List<SelfDriverSearchFilterInfo> filterInfos = (List<SelfDriverSearchFilterInfo>) data
                            .getSerializableExtra(SelfDriveFilterActivity.INTENT_KEY_OPTIONS_INFO);
                    // update param
                    mFilterGroupView.setFilterInfos(filterInfos);
                    // show loading
                    // pull for product from server
                    showProgressDialog(R.string.is_loading);
                    mProductListView.reset();
                    loadProductList(false, false);
                }
                // reset filter title.
                resetFilterItemTitle(findViewById(R.id.tv_filter_other), findViewById(R.id.v_filter_move_line));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * handle overriding back action.
     */
    @Override
    public void onBackPressed() {
        // close the open filter.
        if (mFilterGroupView != null && mFilterGroupView.isOpen()) {
            // While the filter menu is open, back closes it instead of leaving the screen.
            mFilterGroupView.onFilterUpdate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The price and order tabs hide their own title and open the filter menu on the tab
            // with the same id.
            case R.id.tv_filter_price:
            case R.id.tv_filter_order:
                filterItemTitleOnClick(v);
                break;
            // Clears the open menu's selection, then falls through to default so the base handler
            // also runs.
            case R.id.v_filter_mask:
                // cancel filter data.
                if (mFilterGroupView != null && mFilterGroupView.isOpen()) {
                    mFilterGroupView.clearSelection();
                }
            default: {
                super.onClick(v);
                break;
            }
            // The recommend view hides itself and opens the menu on the price tab, looked up
            // through the view tags.
            case R.id.v_filter_recommend: {
                View filterTitle = (View) mFilterTitleView.getTag(R.id.tv_filter_price);
                v.setVisibility(View.INVISIBLE);
                filterItemTitleOnClick(filterTitle);
                break;
            }
            case R.id.ib_head_show_models_huge:
                // switch list style
                changeListStyle();
                break;
            case R.id.ib_first_tapbar_phone:
                showPhoneCallPopupWindow(v);
                break;
            // Opens the filter screen only when filter infos exist. It lifts the button by 10 px
            // and grows the underline to three times its height, each over 100 ms, before
            // launching.
            case R.id.tv_filter_other: {
                // cancel if data is empty.
                if (mFilterGroupView.getFilterInfos() == null || mFilterGroupView.getFilterInfos().size() == 0) {
                    break;
                }
                View moveView = findViewById(R.id.v_filter_move_line);
                v.setBackgroundResource(R.drawable.ic_filter_other_up);
                moveView.setBackgroundColor(getResources().getColor(R.color.color_c3c3c3));
                v.startAnimation(translateAnimation(-10, 100));
                moveView.startAnimation(scaleAnimation(3, 100));
                setFilterOnClicked();
            }
                break;
        }
    }

    /**
     * The processor is shut down and a showing popup is dismissed before super.onDestroy, so
     * neither outlives the activity.
     */
    @Override
    public void onDestroy() {
        if (mSearchProcessor != null) {
            mSearchProcessor.destroy();
        }
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Restores the recommend, price and order titles and re-binds the price and order texts from
     * the group's sort entries. Then it hides the menu.
     */
    @Override
    public void onFilterCancel(int curType) {
        // show head
        View v_filter_order = (View) mFilterTitleView.getTag(R.id.v_filter_recommend);
        v_filter_order.setVisibility(View.VISIBLE);
        TextView filterRecommend = (TextView) mFilterTitleView.getTag(R.id.tv_filter_price);
        filterRecommend.setVisibility(View.VISIBLE);
        mFilterGroupView.bindSortText(SORT_ORDER_INDEX, filterRecommend);
        TextView orderFilter = (TextView) mFilterTitleView.getTag(R.id.tv_filter_order);
        orderFilter.setVisibility(View.VISIBLE);
        mFilterGroupView.bindSortText(SORT_ORDER_INDEX + 1, orderFilter);
        // hide filter
        mFilterGroupView.setVisibility(View.GONE);

    }

    /**
     * Resets paging, restores the titles and puts the group's selection back on mMidFilterType. It
     * then reloads without requesting filter data.
     */
    @Override
    public void onFilterDone(int currentSelectFilterType) {
        // pull from server for product data.
        // show loading
        showProgressDialog(R.string.is_loading);
        mProductListView.reset();
        onFilterCancel(currentSelectFilterType);
        // switch to default type(sort order type).
        mFilterGroupView.restoreSelection(mMidFilterType);
        // start loading refreshing
        loadProductList(false, false);
    }

    @Override
    public void onItemClick(ProductInfo product) {
        // jump to detail page
        AppUtils.openProductDetail(this, product.getProductId(), product.getProductType());
        // save user browse history.
        BrowseHistoryProvider browseHistoryProvider = new BrowseHistoryProvider(this);
        // History is recorded only after the detail page has been opened. The product and its id
        // and type are stored.
        browseHistoryProvider.addHistory(product.getProductId(), product.getProductType(), product);

    }

    @Override
    public void onLastItemVisible() {
        // The toast fires once paging has reached the last page, for example page 3 of 3.
        if (mProductListView.getCurrentPage() >= mProductListView.getPageCount()) {
            DialogHelper.showShortToastRes(SelfDriveListActivity.this, R.string.toast_no_products);
        }
    }

    @Override
    public void onLoadMore() {
        // Paging is handled by the list view. This uses the same non-refresh load as onRefresh,
        // reading the list's current page.
        loadProductList(false, false);
    }

    @Override
    public void onRefresh() {
        loadProductList(false, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the four intent values that getIntentData reads back on restore.
        outState.putInt(INTENT_KEY_CLASSIFYID, mClassifyId);
        // save options
        outState.putInt(INTENT_KEY_SEARCH_OPTIONS_TYPE, mMidFilterType);
        outState.putInt(INTENT_KEY_SEARCH_TYPE, mSearchType);
        outState.putString(INTENT_KEY_SEARCH_NAME, mSearchName);
    }

    @Override
    public void onSearch(SelfDriverSearchResult result) {
        // A null result clears the list with a page count of 0. Otherwise the result's list and
        // page count are handed to the list view.
        dismissProgressDialog();

        if (mProductListView != null) {
            if (result == null) {
                mProductListView.setListData(null, 0);
            } else {
                mProductListView.setListData(result.getList(), result.getPageCount());
            }
        }
        // The default selection is applied to the raw filters before they reach the group. The red
        // point shows whenever the group reports items for the order type.
        if (result != null && result.getFiltersList() != null && result.getFiltersList().size() > 0) {
            // set filter
            updateDefaultSelectedItem(result.getFiltersList());
            mFilterGroupView.updateFilter(result.getFiltersList(), mMidFilterType);
            // red rect show
            if (mFilterGroupView.hasFilterItems(mMidFilterType)) {
                ((View) mFilterTitleView.getTag(R.id.v_filter_red_point)).setVisibility(View.VISIBLE);
            } else {
                ((View) mFilterTitleView.getTag(R.id.v_filter_red_point)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSearchFailed(HttpException exception) {
        dismissProgressDialog();
        // The list view handles the failed page itself once the dialog is dismissed.
        mProductListView.onLoadFailed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The hint toasts show on every onStart, so they appear again each time the screen comes
        // back to the foreground.
        if (mSearchType == 2) {
            ToastUtils.showFormatted(this, R.string.self_driving_search_hint, mSearchName);
        }
        if (mSearchType == 4 
                || mSearchType == 3) {
            ToastUtils.showFormatted(this, R.string.tactics_search_hint, mSearchName);
        }
    }

    /**
     * show phone call popup window
     * @param showUp                        show from
     */
    protected void showPhoneCallPopupWindow(View showUp) {
        // A single popup is created once and reused. It is shown only when it is not already
        // visible.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createBottomWindow(this);
        }
        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, showUp);
        }
    }
}
