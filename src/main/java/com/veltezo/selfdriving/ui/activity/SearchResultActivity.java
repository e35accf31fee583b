/*
 * Displays self-drive search results as a paged, refreshable product list. The page also has a
 * filter bar, a switchable small/large item style and a phone-call popup. Search parameters
 * (product type, keyword, search type, key id) come from intent extras, or from URI query
 * parameters when the intent has an action, both at creation and again in onNewIntent. loadData
 * builds each request from the filter group's state and the list's current page, and only for
 * product type 8 sends it through SelfDriverSearchProcessor. onSearch and onSearchFailed then feed
 * the list and re-enable the filter tabs. Filter options returned with results are kept, handed to
 * SelfDriveFilterActivity, and sent back as selected filters on later requests.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.history.BrowseHistoryProvider;
import com.veltezo.selfdriving.model.entity.analytic.SearchAnalyticInfo;
import com.veltezo.selfdriving.model.entity.analytic.SearchAnalyticProductData;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import com.veltezo.selfdriving.model.entity.search.SearchInputInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchInputInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchKeyMap;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchResult;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.AnalyticsProcessor;
import com.veltezo.selfdriving.processor.SelfDriverSearchListener;
import com.veltezo.selfdriving.processor.SelfDriverSearchProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.ProductListBinder;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.dialog.HeaderSearchController;
import com.veltezo.selfdriving.ui.scroll.ProductListRefreshListener;
import com.veltezo.selfdriving.ui.view.DashCircleLine;
import com.veltezo.selfdriving.ui.view.ListRefreshListener;
import com.veltezo.selfdriving.ui.view.TNRefreshListView;
import com.veltezo.selfdriving.ui.view.filter.FilterCallback;
import com.veltezo.selfdriving.ui.view.filter.SearchFilterGroupView;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索结果列表页面
 */
public class SearchResultActivity extends BaseActivity implements SelfDriverSearchListener,
        ProductListRefreshListener, ListRefreshListener<ProductInfo>, FilterCallback {

    /**
     * Request code for SelfDriveFilterActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELF_DRIVE_FILTER = 1;

    /**
     * Action value set on every event built by submitSearchInfoLoadEvent.
     */
    public static final int ANALYTIC_SEARCH_PRODUCT_ACTION = 3;

    /**
     * Preference key for isNormalList, so the chosen list style persists across launches.
     */
    public static final String LIST_STYLE_CASH = "com.veltezo.list.cash";

    private TNRefreshListView<ProductInfo> mProductListView;

    /**
     * 返回按钮
     */
    private View mBackButton;

    private SearchFilterGroupView mFilterGroupView; //筛选条件容器

    private HeaderSearchController mSearchHeaderControl; //搜索区域

    /**
     * Filter options from the latest result that carried any, or as returned by
     * SelfDriveFilterActivity. Each entry's selected item becomes one key map in the request. The
     * more-filters button does nothing while this is null or empty.
     */
    private List<SelfDriverSearchFilterInfo> mFilterInfoList;

    private View mListSwitchView;

    private PopupWindow mPhoneCallPopWindow;

    /**
     * Overwritten in every loadData call by the product type the filter group's input reports.
     * Only the value 8 leads to a request.
     */
    private int mProductType = 8;  //产品类型

    private String mKeyWord = null; //搜索关键词

    private int mSearchType; // 搜索类型: 1 -> 关键词搜索, 2 -> 目的地搜索, 3 -> 目的地下的产品分类搜索

    private int mKeyId; //目的地ID或产品分类Id (搜索类型为关键词搜索时无效)

    private AnalyticsProcessor mSearchProductClickAnalyticProcessor; //搜索产品点击统计处理器

    private SelfDriverSearchProcessor mSelfDriverSearchProcessor;

    /**
     * Cleared by the first loadData call. From the second call on, oldProductType takes the
     * product type held before that call's input is read.
     */
    private boolean firstTimeLoad = true;

    private int oldProductType = -1;

    /**
     * getView uses this binder while isNormalList is true and mListLargeViewProxy otherwise.
     */
    private ProductListBinder mListViewProxy;

    private ProductListBinder mListLargeViewProxy;

    private ImageView changeListView;

    /**
     * True selects the small-image style. It is loaded from preferences in getCashListStyle and
     * toggled by changeListStyle.
     */
    private boolean isNormalList = false;

    /**
     * Flips the style, swaps the toggle icon and persists the choice. It then sets the image mode
     * on the binder getView will now use, creating the large binder if missing. Refreshing the
     * list makes existing rows rebind with the new binder.
     */
    public void changeListStyle() {
        isNormalList = !isNormalList;
        changeListView.setImageResource(isNormalList ? 2130838137 :
                2130838138);
        PreferenceUtils.saveBoolean(LIST_STYLE_CASH, isNormalList, getApplicationContext());
        if (isNormalList) {
            mListViewProxy.setSmallImageMode(true);
        } else {
            if (mListLargeViewProxy == null) {
                mListLargeViewProxy = new ProductListBinder(this);
            }
            mListLargeViewProxy.setSmallImageMode(false);
        }
        mProductListView.refreshList();
    }

    public void getCashListStyle() {
        try {
            // Defaults to false (large-image style) when nothing was saved. changeListView must
            // already be assigned by initHeaderView before the icon is set below.
            isNormalList = PreferenceUtils.getBoolean(LIST_STYLE_CASH, getApplicationContext(), false);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        changeListView.setImageResource(isNormalList ? 2130838137 :
                2130838138);
    }

    @Override
    protected int getContentLayout() {
        return 2130903123;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri uri = intent.getData();
        // Without an action, values come from extras, and each field changes only when its extra
        // is present. With an action, the URI is read instead. search_type and key_id apply
        // together only when both are non-empty, which also forces product type 8, and a non-empty
        // product_type then overrides it. Example: ?search_type=2&key_id=15 gives type 8, search
        // type 2, key id 15. Non-numeric values make Integer.valueOf throw NumberFormatException.
        if (StringUtils.isEmpty(action)) {
            if (intent.hasExtra("productType")) {
                mProductType = intent.getIntExtra("productType", 8);
            }
            if (intent.hasExtra("searchKeyWord")) {
                mKeyWord = intent.getStringExtra("searchKeyWord");
            }
            if (intent.hasExtra("classificationId")) {
                mKeyId = intent.getIntExtra("classificationId", 0);
            }
            if (intent.hasExtra("search_type")) {
                mSearchType = intent.getIntExtra("search_type", 1);
            }
        } else if (uri != null) {
            if (!StringUtils.isEmpty(uri.getQueryParameter("search_type")) && !StringUtils.isEmpty(uri.getQueryParameter
                    ("key_id"))) {
                mProductType = 8;
                mSearchType = Integer.valueOf(uri.getQueryParameter("search_type"));
                mKeyId = Integer.valueOf(uri.getQueryParameter("key_id"));
            }
            if (!StringUtils.isEmpty(uri.getQueryParameter("product_type"))) {
                mProductType = Integer.valueOf(uri.getQueryParameter("product_type"));
            }
        }
    }

    @Override
    public View getView(ProductInfo data, int position, View view, ViewGroup parent) {
        if (isNormalList) {
            // Both binders are created in initContentView, so rows can only be bound after it has
            // run.
            return mListViewProxy.getBindView(view, position, data);
        } else {
            return mListLargeViewProxy.getBindView(view, position, data);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The filter group is configured with the product type and keyword already read from the
        // intent.
        initFilterTitle();
        mFilterGroupView = (SearchFilterGroupView) mRootLayout.findViewById(R.id.filter_group);
        mFilterGroupView.setupOrderByFilter();
        mFilterGroupView.setProductType(mProductType);
        mFilterGroupView.setKeyword(mKeyWord);
        mFilterGroupView.setFilterListener(this);
        mBackButton = findViewById(R.id.ll_back);
        setOnClickListener(mBackButton, mListSwitchView);
        mProductListView = (TNRefreshListView<ProductInfo>) mRootLayout.findViewById(R.id.lv_content);
        mProductListView.setRefreshListener(this);
        // The saved style is read before the binders are built, so both start in the saved image
        // mode.
        getCashListStyle();
        mListViewProxy = new ProductListBinder(this);
        mListViewProxy.setSmallImageMode(isNormalList);
        mListLargeViewProxy = new ProductListBinder(this);
        mListLargeViewProxy.setSmallImageMode(isNormalList);
    }

    /**
     * 筛选标题栏初始化样式
     */
    private void initFilterTitle() {
        // Each title view is stored as a tag on the title bar under its own id, which is how
        // onClick and onFilterCancel reach the other title later.
        mFilterTitleView = mRootLayout.findViewById(R.id.filter_title);
        View titleItemLeft = mFilterTitleView.findViewById(R.id.filter_item_left_title);
        titleItemLeft.setOnClickListener(this);
        mFilterTitleView.setTag(R.id.filter_item_left_title, titleItemLeft);
        View rightItemTitle = mFilterTitleView.findViewById(R.id.filter_item_right_title);
        rightItemTitle.setOnClickListener(this);
        mFilterTitleView.setTag(R.id.filter_item_right_title, rightItemTitle);
        // The same margin is added on both sides of the left title and of the more-filters button.
        int labelMargin = getResources().getDimensionPixelOffset(2131361875);
        setFilterTitleLayoutParams(titleItemLeft, labelMargin, labelMargin);
        mFilterTitleView.findViewById(R.id.filter_title_divider_line).setVisibility(View.GONE);
        View filterView = mFilterTitleView.findViewById(R.id.filter_item_more_title);
        filterView.setOnClickListener(this);
        setFilterTitleLayoutParams(filterView, labelMargin, labelMargin);    // filter Button
        DashCircleLine leftDashCircle = DashCircleLine.class.cast(mRootLayout.findViewById(R.id.dash_circle_top_left));
        int color = getResources().getColor(2131296313);
        int radius = getResources().getDimensionPixelSize(2131361835);
        int width = getResources().getDimensionPixelSize(2131361843);
        leftDashCircle.configure(color, 90, 180, radius, width);
        DashCircleLine filterDashCircle = DashCircleLine.class.cast(mRootLayout.findViewById(R.id.filter_bottom_left));
        radius = getResources().getDimensionPixelSize(2131361836);
        filterDashCircle.configure(color, 270, 100, radius, width);
    }

    private void setFilterTitleLayoutParams(View view, int leftmargin, int rightmargin) {
        // A null view is ignored. Margins are added to existing values rather than replacing them,
        // so a second call doubles them. Existing params are cast to LinearLayout.LayoutParams,
        // which the parent must supply. A view with no params gets match-parent width and
        // wrap-content height.
        if (view != null) {
            if (view.getLayoutParams() != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin += leftmargin;
                params.rightMargin += rightmargin;
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin += leftmargin;
                params.rightMargin += rightmargin;
                view.setLayoutParams(params);
            }
        }
    }

    private View mFilterTitleView; //筛选标题栏

    @Override
    protected void initData() {
        super.initData();
        // Tabs stay disabled until a search result, a failure or an activity result re-enables
        // them. The first load sends the need-filter flag as 1.
        operateTabs(false);
        loadData(true);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // The header controller takes mProductType and mKeyWord, so the intent must already be
        // read.
        mSearchHeaderControl = new HeaderSearchController(mRootLayout, mProductType);
        mSearchHeaderControl.bindView();
        mSearchHeaderControl.setKeyword(mKeyWord);
        View header = mRootLayout.findViewById(R.id.rl_header_selfdriver_search_result);
        changeListView = (ImageView) header.findViewById(R.id.tnv_turn_to_small);
        changeListView.setOnClickListener(this);
        ((ImageView) header.findViewById(R.id.tnv_call_phone)).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tabs are re-enabled for any returning request.
        operateTabs(true);
        switch (requestCode) {
            case REQUEST_CODE_SELF_DRIVE_FILTER:
                if (Activity.RESULT_OK == resultCode) {
                    // On OK, the returned options replace mFilterInfoList and onFilterDone resets
                    // paging and reloads. The more-filters button and divider are animated back to
                    // normal whether or not the user confirmed.
                    mFilterInfoList = (List<SelfDriverSearchFilterInfo>) data.getSerializableExtra("options_info");
                    onFilterDone(0);
                }
                resetFilterItemTitle(findViewById(R.id.filter_item_more_title), findViewById(R.id.filter_title_more_left_divider));
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open filter panel is closed through onFilterUpdate instead of leaving the activity.
        if (null != mFilterGroupView && mFilterGroupView.isOpen()) {
            mFilterGroupView.onFilterUpdate();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tnv_turn_to_small:
                changeListStyle();
                break;
            case R.id.filter_item_more_title:
                // Shows the pressed state: background, divider colour, a 10-pixel upward shift and
                // a divider stretch to three times its height over 100 ms. It then opens the
                // filter screen, and resetFilterItemTitle undoes the state when a result returns.
                if (mFilterInfoList == null || mFilterInfoList.size() == 0) {
                    // 没有筛选项时不响应
                } else {
                    View emptyLeftDivider = findViewById(R.id.filter_title_more_left_divider);
                    v.setBackgroundResource(2130838505);
                    emptyLeftDivider.setBackgroundColor(getResources().getColor(2131296407));
                    v.startAnimation(translateAnimation(-10.0f, 100));
                    emptyLeftDivider.startAnimation(scaleAnimation(3.0f, 100));
                    startSelfDriveFilterActivity();
                }
                break;
            case R.id.filter_item_left_title:
                ((View) mFilterTitleView.getTag(R.id.filter_item_right_title)).performClick();
                v.setVisibility(View.INVISIBLE);
            case R.id.filter_item_right_title:
                ((View) mFilterTitleView.getTag(R.id.filter_item_left_title)).setVisibility(View.INVISIBLE);
                filterItemTitleOnClick(v);
                break;
            case R.id.tnv_call_phone:
                showPhoneCallPopupWindow(v);
                break;
            case 2131428326:
                if (null != mFilterGroupView && mFilterGroupView.isOpen()) {
                    mFilterGroupView.onFilterUpdate();
                }
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 显示拨打电话对话框
     */
    protected void showPhoneCallPopupWindow(View modeView) {
        // The popup is created once and reused, and is shown only when not already visible.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createBottomWindow(this);
        }
        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, modeView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and destroyed without a null check in onDestroy.
        mSearchProductClickAnalyticProcessor = new AnalyticsProcessor(this);
        if (!StringUtils.isEmpty(mKeyWord)) {
            ToastUtils.showFormattedToast(this, 2131101230, mKeyWord);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search processor exists only after a product-type-8 load, hence the null check.
        if (null != mSelfDriverSearchProcessor) {
            mSelfDriverSearchProcessor.destroy();
        }
        if (null != mPhoneCallPopWindow && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
        mSearchProductClickAnalyticProcessor.destroy();
        mBackButton = null;
        mListSwitchView = null;
    }

    @Override
    public void onFilterCancel(int selectedItem) {
        // Restores both titles, copies the filter group's label onto the right title and hides the
        // panel without reloading. The right title's tag must be a TextView for the cast.
        View balanceTitle = (View) mFilterTitleView.getTag(R.id.filter_item_left_title);
        balanceTitle.setVisibility(View.VISIBLE);
        TextView filterTitle = (TextView) mFilterTitleView.getTag(R.id.filter_item_right_title);
        filterTitle.setVisibility(View.VISIBLE);
        mFilterGroupView.updateLabel(filterTitle);
        mFilterGroupView.setVisibility(View.GONE);
    }

    @Override
    public void onFilterDone(int selectedItem) {
        // Paging is reset before loadData, so the request is built for the list's reset page. The
        // need-filter flag is sent as 0.
        mProductListView.reset();
        onFilterCancel(selectedItem);
        showProgressDialog(2131100509);
        loadData(false);
    }

    @Override
    public void onItemClick(ProductInfo data) {
        // Opens the detail page first, then records the product in browse history with its full
        // info.
        AppUtils.openProductDetail(this, data.getProductId(), data.getProductType());
        BrowseHistoryProvider provider = new BrowseHistoryProvider(this);
        provider.addHistory(data.getProductId(), data.getProductType(), data);
    }

    @Override
    public void onLastItemVisible() {
        // Only shows a notice once the current page has reached the page count from the last
        // result.
        if (mProductListView.getCurrentPage() >= mProductListView.getPageCount()) {
            DialogHelper.showShortToastRes(this, 2131101021);
        }
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        Uri uri = intent.getData();
        // Parses the new intent the same way as getIntentData, and also pushes the new product
        // type and keyword into the header and filter group.
        if (StringUtils.isEmpty(action)) {
            if (intent.hasExtra("productType")) {
                mProductType = intent.getIntExtra("productType", 8);
                mSearchHeaderControl.setProductType(mProductType);
            }
            if (intent.hasExtra("searchKeyWord")) {
                mKeyWord = intent.getStringExtra("searchKeyWord");
                mSearchHeaderControl.setKeyword(mKeyWord);
                mFilterGroupView.setKeyword(mKeyWord);
            }
            if (intent.hasExtra("classificationId")) {
                mKeyId = intent.getIntExtra("classificationId", 0);
            }
            if (intent.hasExtra("search_type")) {
                mSearchType = intent.getIntExtra("search_type", 1);
            }
        } else if (uri != null) {
            if (!StringUtils.isEmpty(uri.getQueryParameter("search_type")) && !StringUtils.isEmpty(uri.getQueryParameter
                    ("key_id"))) {
                mProductType = 8;
                mSearchType = Integer.valueOf(uri.getQueryParameter("search_type"));
                mKeyId = Integer.valueOf(uri.getQueryParameter("key_id"));
            }
            if (!StringUtils.isEmpty(uri.getQueryParameter("product_type"))) {
                mProductType = Integer.valueOf(uri.getQueryParameter("product_type"));
            }
        }
        // Selections are cleared and the product type re-applied before loadData builds its input
        // from the filter group. After that the panel is closed and both titles restored.
        mFilterGroupView.clearSelection();
        mFilterGroupView.setProductType(mProductType);
        loadData(true);
        onFilterCancel(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSearch(SelfDriverSearchResult result) {
        dismissProgressDialog();
        // A null result only closes the dialog, and the tabs stay disabled.
        if (null != result) {
            mFilterGroupView.setKeyword(mKeyWord);
            // Options are replaced only when the result carries a non-empty list, so a result
            // without filters keeps the previous options.
            if (result.getFiltersList() != null && result.getFiltersList().size() > 0) {
                mFilterInfoList = result.getFiltersList();
            }
            operateTabs(true);
            // The item list and total page count feed paging and the checks in onLastItemVisible.
            mProductListView.onLoadFinish(result.getList(), result.getPageCount());
        }
    }

    @Override
    public void onSearchFailed(HttpException exception) {
        operateTabs(true);
        dismissProgressDialog();
        mProductListView.onLoadFailed();
    }

    /**
     * 加载数据
     */
    private void loadData(boolean needFilter) {
        // The input starts from the filter group's selections and the list's current page.
        SearchInputInfo inputInfo = mFilterGroupView.buildSearchInput(mProductListView.getCurrentPage());
        if (firstTimeLoad) {
            firstTimeLoad = false;
        } else {
            oldProductType = mProductType;
        }
        inputInfo.setSearchType(mSearchType);
        // The keyword is sent only for search type 1, and the classification id only for types 2
        // and 3.
        if (mSearchType != 1) {
            inputInfo.setKeyword("");
        }
        // The filter group's product type replaces mProductType before the check below decides
        // whether to send.
        mProductType = inputInfo.getProductType();
        //目的地搜索 和 产品分类搜索 设置搜索Id
        if (mSearchType == 2 || mSearchType == 3) {
            inputInfo.setClassificationId(mKeyId);
        }
        // Coordinates are sent as strings of the shared AppSettings values.
        inputInfo.setLat(String.valueOf(AppSettings.latitude));
        inputInfo.setLng(String.valueOf(AppSettings.longitude));
        if (mProductType == 8) {
            loadSelfDriverData(inputInfo, needFilter);
        }
        // The header is re-synced with mKeyWord whether or not a request was sent.
        mSearchHeaderControl.setKeyword(mKeyWord);
    }

    /**
     * 请求自驾数据
     */
    private void loadSelfDriverData(SearchInputInfo inputInfo, boolean needFilter) {
        // Created lazily on the first request and reused; onDestroy releases it.
        if (null == mSelfDriverSearchProcessor) {
            mSelfDriverSearchProcessor = new SelfDriverSearchProcessor(this);
            mSelfDriverSearchProcessor.registerListener(this);
        }
        SelfDriverSearchInputInfo selfInputInfo = new SelfDriverSearchInputInfo(inputInfo);
        // 1 when needFilter is true, 0 otherwise.
        selfInputInfo.setIsNeedFilter(needFilter ? 1 : 0);
        // Each stored option contributes its filter type and selected item id, so getSelectedItem
        // must be non-null for every entry.
        if (mFilterInfoList != null && mFilterInfoList.size() > 0) {
            List<SelfDriverSearchKeyMap> selfDriverKeyMaps = new ArrayList<SelfDriverSearchKeyMap>();
            for (SelfDriverSearchFilterInfo info : mFilterInfoList) {
                SelfDriverSearchKeyMap keyMap = new SelfDriverSearchKeyMap();
                keyMap.setFilterType(info.getFilterType());
                keyMap.setFilterItemId(info.getSelectedItem().getFilterItemId());
                selfDriverKeyMaps.add(keyMap);
            }
            selfInputInfo.setFilterInfo(selfDriverKeyMaps);
        }
        mSelfDriverSearchProcessor.search(selfInputInfo, false);
    }

    private void operateTabs(boolean enable) {
        // initData disables the labels before the first load. Results, failures and activity
        // results enable them again.
        mFilterGroupView.setLabelClickable(enable);
    }

    private void filterItemTitleOnClick(View view) {
        // Hides the pressed title and opens the filter group on the label with the same view id.
        view.setVisibility(View.INVISIBLE);
        mFilterGroupView.setVisibility(View.VISIBLE);
        mFilterGroupView.performLabelClick(view.getId());
    }

    private void resetFilterItemTitle(View moreFilter, View emptyLeftDivider) {
        // Reverses the pressed state: the button moves back to offset 0 over 100 ms and the
        // divider scales to 1 with no duration. The normal background and divider colour are then
        // restored.
        moreFilter.startAnimation(translateAnimation(0, 100));
        emptyLeftDivider.startAnimation(scaleAnimation(1.0f, 0));
        moreFilter.setBackgroundResource(2130838506);
        emptyLeftDivider.setBackgroundColor(getResources().getColor(2131296359));
    }

    private Animation scaleAnimation(float i, long duration) {
        // Scales only vertically, from 0 to the given factor, pivoting at the horizontal centre
        // and bottom edge. setFillAfter keeps the end state after the animation ends.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.0f, 0.0f, i, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        scaleAnim.setDuration(duration);
        scaleAnim.setFillAfter(true);
        scaleAnim.startNow();
        return scaleAnim;
    }

    private Animation translateAnimation(float y, long duration) {
        // Moves the view vertically by y pixels, and fill-after keeps it at the new offset.
        Animation animation = new TranslateAnimation(0, 0, 0, y);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.startNow();
        return animation;
    }

    private void startSelfDriveFilterActivity() {
        // Does nothing when mFilterInfoList is null. The list travels as a Serializable extra, and
        // the result returns under the same "options_info" key.
        if (mFilterInfoList != null) {
            Intent intent = new Intent(this, SelfDriveFilterActivity.class);
            intent.putExtra("options_info", (Serializable) mFilterInfoList);
            intent.putExtra("list_page_filter_type", 0);
            startActivityForResult(intent, REQUEST_CODE_SELF_DRIVE_FILTER);
        }
    }

    /**
     * 搜索结果事件上传
     */
    public void submitSearchInfoLoadEvent(SearchAnalyticProductData analyticProductData) {
        SearchAnalyticInfo searchInfo = new SearchAnalyticInfo();
        searchInfo.setSearchAction(ANALYTIC_SEARCH_PRODUCT_ACTION);
        // Nothing is reported when analyticProductData is null. Otherwise the current keyword is
        // written into it before sending.
        if (null != analyticProductData) {
            analyticProductData.setKeyword(mKeyWord);
            searchInfo.setSearchProduct(analyticProductData);
            mSearchProductClickAnalyticProcessor.reportSearch(searchInfo);
        }
    }

}
