/*
 * Shows a paged, filterable list of weekend trip products for a given city and position. The city
 * code and coordinates come from intent extras. Each load combines them with the current filter
 * selection and the list's current page into a WeekendProductListInputInfo for
 * WeekendProductProcessor, which answers through onWeekendProductLoaded or
 * onWeekendProductLoadFailed. Loads start at setup, on refresh, on load more and when a filter is
 * picked, while the list view calls getView to bind each product row. Screen tracking keeps the
 * current screen resource so that each filter switch ends the old screen before starting the new
 * one.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.weekend.WeekendProductInfo;
import com.veltezo.selfdriving.model.entity.weekend.WeekendProductListInfo;
import com.veltezo.selfdriving.model.entity.weekend.WeekendProductListInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.WeekendProductListener;
import com.veltezo.selfdriving.processor.WeekendProductProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.scroll.ListScrollListener;
import com.veltezo.selfdriving.ui.scroll.ProductListRefreshListener;
import com.veltezo.selfdriving.ui.scroll.ToolBarPosition;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.ListRefreshListener;
import com.veltezo.selfdriving.ui.view.TNRefreshListView;
import com.veltezo.selfdriving.ui.view.ToolBarView;
import com.veltezo.selfdriving.ui.view.filter.FilterSelection;
import com.veltezo.selfdriving.ui.view.filter.FilterSelectionListener;
import com.veltezo.selfdriving.ui.view.filter.WeekendListFilterGroupView;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 周末游产品列表界面
 */

public class WeekendProductListActivity extends BaseActivity implements WeekendProductListener, ProductListRefreshListener,ListRefreshListener<WeekendProductInfo>,FilterSelectionListener  {

	/**
	 * Filter bar holding the category and sort selection; its current selection feeds every load
	 * and is updated from each loaded result.
	 */
	private WeekendListFilterGroupView mOptionMenu;
	private TNRefreshListView<WeekendProductInfo> mProductListView;
    /**
     * Created in initContentView; loadWeekendList returns without loading until it exists.
     */
    private WeekendProductProcessor mWeekendProductListProcessor;

    private String mCityCode;
    /**
     * Latitude and longitude from the intent, defaulting to 0.0 when the extras are absent.
     */
    private Double mLat;
    private Double mLng;
    private View mHeaderView;

    /**
     * Page size sent with every request.
     */
    private static final int PAGE_ITEM_LIMIT_COUNT = 12;
    /**
     * Intent extra keys under which the location and city code are read in getIntentData.
     */
    public static final String WEEKEND_LIST_LAT  = "weekend_lat";
    public static final String WEEKEND_LIST_LNG  = "weekend_lng";
    public static final String WEEKEND_LIST_CITY_CODE  ="weekend_city_code";
	
	/**
	 * String resource of the screen currently being tracked, so that sendScreen can end it before
	 * starting another.
	 */
	private int mCurrentScreenRes;

	@Override
    protected int getContentLayout() {
        return R.layout.activity_weekend_product_list;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // The standard title bar is hidden; the filter option layout is kept as the header and the
        // back label shows the favourite title.
        mRootLayout.findViewById(R.id.rl_title_bar).setVisibility(View.GONE);
        mHeaderView = mRootLayout.findViewById(R.id.rl_filter_option_layout);
        final TextView goback = (TextView) mRootLayout.findViewById(R.id.tv_back);
        goback.setText(R.string.self_driving_favorite_title);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mCityCode = intent.getStringExtra(WEEKEND_LIST_CITY_CODE);
        // getDoubleExtra returns 0.0 for a missing key, so mLat and mLng are never null after this
        // point.
        mLat = intent.getDoubleExtra(WEEKEND_LIST_LAT, 0.0d);
        mLng = intent.getDoubleExtra(WEEKEND_LIST_LNG, 0.0d);

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mOptionMenu = (WeekendListFilterGroupView) mRootLayout.findViewById(R.id.rl_categories_menu);
        mOptionMenu.setContainer((ViewGroup) mRootLayout.findViewById(R.id.fl_categories_list_container));
        mOptionMenu.setListener(this);

        mProductListView = (TNRefreshListView<WeekendProductInfo>) mRootLayout.findViewById(R.id.lv_products);
        mProductListView.setListRefreshListener(this);
        mToolBarView = (ToolBarView) mRootLayout.findViewById(R.id.toolbar);
        // setTrack runs before refresh, so the tool bar already has its title and tag when it is
        // refreshed.
        setTrack();
        mToolBarView.refresh();

		// One scroll listener drives the bottom tool bar and also reports back to this activity as
		// its refresh listener.
		ListScrollListener scrollListener = new ListScrollListener(this);
		scrollListener.attachToolBar(mToolBarView, ToolBarPosition.BOTTOM);
		scrollListener.setRefreshListener(this);
		mProductListView.setOnScrollListener(scrollListener);
		// The processor must exist before the first load; passing true resets the list view before
		// its current page is read.
		mWeekendProductListProcessor = new WeekendProductProcessor(this, this);
		loadWeekendList(mOptionMenu.getFilterSelection(), true);
    }

    private void setTrack() {
        String title = getString(R.string.channel_cat_category);
        String tag = getString(R.string.self_driving_weekend);
        mToolBarView.setTrackInfo(title, tag);
    }

    @Override
    public void onClick(View v) {
        // No ids are handled here, so every click goes on to the base class.
        switch (v.getId()) {
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onItemClick(WeekendProductInfo product) {
        // Null products are ignored; otherwise the product id and type open the detail screen.
        if( product != null ){
            AppUtils.startProductDetail(this, product.getProductId(), product.getProductType());
        }
    }

    @Override
    public void onRefresh() {
        // Passes false, so the list view is not reset here and the request uses whatever page it
        // currently reports.
        loadWeekendList(mOptionMenu.getFilterSelection(),false);
    }

    @Override
    public void onItemClicked(View view, FilterSelection selection) {
		// The list is reset before loading so the new filter is requested from the reset page; the
		// progress dialog shown afterwards is dismissed in either load callback.
		mProductListView.reset();
        sendScreen(selection.categoryType);
        loadWeekendList(selection, false);
        showProgressDialog(R.string.loading);
    }
    
    @Override
	public void onLoadMore() {
    	// Load more takes the same path as refresh; which page is requested depends on the list
    	// view's current page.
    	FilterSelection selection = mOptionMenu.getFilterSelection();
		loadWeekendList(selection, false);
	}

	@Override
	public void onLastItemVisible() {
		// Shows the no-more-data toast once the current page has reached the page count, for
		// example page 3 of 3.
		if (mProductListView.getCurrentPage() >= mProductListView.getPageCount()) {
			DialogHelper.showShortToastRes(this, R.string.no_more_data);
		}
	}
	
	@Override
    public void onWeekendProductLoaded(WeekendProductListInfo result) {
        dismissProgressDialog();
        // A null result is passed on as no items and zero pages; a real result also pushes its
        // category and sort types back into the filter bar.
        if (result == null) {
        	mProductListView.onDataLoaded(null, 0);
        } else {
        	mOptionMenu.setSelected(result.getCategoryTypes(), result.getSortTypes());
            mProductListView.onDataLoaded(result.getList(), result.getPageCount());

        }
    }

    @Override
    public void onWeekendProductLoadFailed(HttpException exception) {
    	// The progress dialog is dismissed on failure too, as in the success path.
    	dismissProgressDialog();
    	mProductListView.onLoadFailed();
    }
    
    private void loadWeekendList(FilterSelection selection, boolean skipLocationCheck) {
        // Before initContentView has created the processor and the menu, calls return without
        // loading.
        if (mWeekendProductListProcessor == null || mOptionMenu == null ) {
            return ;
        }
        // skipLocationCheck only decides whether the list view is reset before the page number is
        // read.
        if(skipLocationCheck){
            mProductListView.reset();
        }
        // Half the screen width is requested as both image width and height; a screen 1080 pixels
        // wide gives 540 by 540.
        int limit = AppSettings.getScreenWidth() / 2;
        WeekendProductListInputInfo inputInfo = new WeekendProductListInputInfo();
        inputInfo.setLat(mLat);
        inputInfo.setLng(mLng);
        inputInfo.setWidth(limit);
        inputInfo.setHeight(limit);
        inputInfo.setCategoryType(selection.categoryType);
        inputInfo.setSortKey(selection.sortType);
        // The page number comes from the list view, so a reset just beforehand changes which page
        // is requested.
        inputInfo.setPage(mProductListView.getCurrentPage());
        inputInfo.setLocatedCityCode(mCityCode);
        inputInfo.setLimit(PAGE_ITEM_LIMIT_COUNT);
        mWeekendProductListProcessor.loadProducts(inputInfo);
    }

    /**
     * 根据传入的视图对象，获取产品列表的条目视图的holder
     */
    private ProductItemHolder getHolder(View view) {
        // The holder is cached in the view's plain tag, which is separate from the keyed position
        // tag set in getView.
        ProductItemHolder holder;
        if (view.getTag() == null) {
            holder = new ProductItemHolder(this);
            holder.mProductTitleView = (TextView) view.findViewById(R.id.tv_product_title);
            holder.mProductSmallImageView = (RatioImageView) view.findViewById(R.id.iv_listitem_img);
            holder.mProductPriceView = (TextView) view.findViewById(R.id.tv_product_current_price);
            holder.mOrginalPriceView = (TextView) view.findViewById(R.id.tv_product_original_price);
            // The strike-through flag is added once, when the holder is created, and the paint's
            // other flags are kept.
            holder.mOrginalPriceView.getPaint().setFlags(holder.mOrginalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.mTipImage = (ImageView) view.findViewById(R.id.iv_product_activity_tip);
            holder.mOpenTime =  (TextView) view.findViewById(R.id.tv_product_open_time);
            holder.mTourMemberCountView = (TextView) view.findViewById(R.id.tv_product_tour_member_count);
            holder.mSatisfactionView = (TextView) view.findViewById(R.id.tv_product_satisfaction);
            holder.mDistance = (TextView) view.findViewById(R.id.tv_distance);
            holder.mProductPriceViewTip = (TextView) view.findViewById(R.id.tv_product_current_price_tip);
            view.setTag(holder);
        } else {
            holder = (ProductItemHolder) view.getTag();
        }
        return holder;
    }

    @Override
    public View getView(final WeekendProductInfo product, final int position, View view, ViewGroup parent) {
        // Rows are inflated without a parent and reused when the list passes one back, so every
        // field is rebound below.
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.listitem_product1, null);
        }
        ProductItemHolder holder = getHolder(view);
        if (product != null) {
            holder.mProductTitleView.setText(AppUtils.formatProductName(this, product.getProductName()));
            // Both views are reset for every row; the member count is made visible again further
            // down.
            holder.mOpenTime.setVisibility(View.GONE);
            holder.mTourMemberCountView.setVisibility(View.GONE);
            holder.mProductTitleView.setLines(2);


            // Only product type 4 with a non-empty scenic open time shows the open-time line, and
            // the title is then limited to one line.
            switch (product.getProductType()) {
            case 4:
                if (!StringUtils
                        .isAnyEmpty(new String[]{product.getScenicOpenTime()})) {
                    holder.mProductTitleView.setLines(1);
                    holder.mOpenTime.setVisibility(View.VISIBLE);
                    holder.mOpenTime.setText(getResources().getString(R.string.scenic_open_time_tag,
                            product.getScenicOpenTime()));
                }
                break;
            default:
                break;
            }
            holder.mProductPriceView.setText(getString(R.string.product_detail_current_price_lessthan1000,
                    String.valueOf(product.getPrice())));
            holder.mOrginalPriceView.setText(getResources().getString(
                        R.string.unit_yuan, product.getOriginalPrice()));
            // The original price keeps its space but is hidden when it is not above the current
            // price, for example 99 against 99.
            if (product.getOriginalPrice() <= product.getPrice()) {
                holder.mOrginalPriceView.setVisibility(View.INVISIBLE);
            } else {
                holder.mOrginalPriceView.setVisibility(View.VISIBLE);
            }
            holder.mDistance.setVisibility(View.VISIBLE);
            // An empty distance text hides the view entirely rather than leaving it blank.
            if (!StringUtils.isEmpty(product.getDistanceDesc())) {
                    holder.mDistance.setText(product.getDistanceDesc());
            } else {
                    holder.mDistance.setText("");
                    holder.mDistance.setVisibility(View.GONE);
            }
            // setCompoundDrawables needs explicit bounds, so each icon is bounded to its minimum
            // size before use.
            Drawable memberDrawable = getResources().getDrawable(R.drawable.icon_member_count);
            memberDrawable.setBounds(0, 0, memberDrawable.getMinimumWidth(), memberDrawable.getMinimumHeight());
            holder.mTourMemberCountView.setCompoundDrawables(memberDrawable, null, null, null);
            holder.mTourMemberCountView.setVisibility(View.VISIBLE);
            // A positive travel count shows the formatted count with the member icon; zero or less
            // swaps in the tour time icon and the tour-now text.
            if (product.getTravelCount() > 0) {
                holder.mTourMemberCountView.setText(AppUtils.formatTravelCount(this, product.getTravelCount()));
            }else {
                    Drawable memberDrawable1 = getResources().getDrawable(R.drawable.icon_tour_time);
                    memberDrawable1.setBounds(0, 0, memberDrawable1.getMinimumWidth(), memberDrawable1.getMinimumHeight());
                    holder.mTourMemberCountView.setCompoundDrawables(memberDrawable1, null, null, null);
                    holder.mTourMemberCountView
                            .setText(R.string.tour_now);
            }
            // A satisfaction of zero shows the bargain mode text in place of a satisfaction
            // figure.
            if( product.getSatisfaction()==0 ){
                holder.mSatisfactionView.setText(R.string.bargain_mode);
            }else{
                holder.mSatisfactionView.setText(getString(R.string.satisfaction,product.getSatisfaction()));
            }
            // getTipImageResource returns 0 for types without a badge, which hides the image; type
            // 1, for example, gets the line badge.
            int resourceId = getTipImageResource(product.getProductType());
            if(resourceId == 0){
                holder.mTipImage.setVisibility(View.GONE);
            }else{
                holder.mTipImage.setVisibility(View.VISIBLE);
                holder.mTipImage.setImageResource(resourceId);
                // bringToFront moves the badge to the top of its parent's drawing order.
                holder.mTipImage.bringToFront();
            }

            // The image loads through Picasso with a rounded-corner transformation whose 3 dp
            // radius is converted to pixels.
            PicassoUtilDelegate.loadImage(this, product.getImageUrl(), new RoundedCornerTransformation(
                    AppUtils.dip2px(this, 3.0F), 15), holder.mProductSmallImageView);
            // The position is stored under a keyed tag, so it does not clash with the holder kept
            // in the plain tag.
            view.setTag(R.id.tv_tag_object, position);
        }
        return view;
    }

    /**
     * 产品列表的条目视图的holder
     */
    public class ProductItemHolder {
        /**
         * Views of one product row, looked up once in getHolder and rebound on every getView call.
         */
        public TextView mProductTitleView;
        public RatioImageView mProductSmallImageView;
        public TextView mProductPriceView;
        public TextView mOrginalPriceView;
        public TextView mTourMemberCountView;
        public TextView mSatisfactionView;
        public TextView mDistance;
        public TextView mProductPriceViewTip;
        public ImageView mTipImage;
        public TextView mOpenTime;

        final WeekendProductListActivity activity;
        public ProductItemHolder(WeekendProductListActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Maps a product type to a badge drawable; types 1 and 8 have one, and every other type gets
     * 0, meaning no badge.
     */
    private int getTipImageResource(int productType) {
        switch (productType){
            case 1:
                return R.drawable.ic_product_line;
            case 8:
                return R.drawable.ic_product_poi;
            default:
                return 0;
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // The processor is destroyed after the base class teardown, and the tool bar is released
        // only when it was found.
        mWeekendProductListProcessor.destroy();
		if (mToolBarView != null) {
			mToolBarView.release();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Tracks the page and starts the default all-weekend screen, which sendScreen later ends
		// and replaces.
		ToastUtils.trackPage(R.string.ga_screen_sdg_weekend);
		mCurrentScreenRes = R.string.ga_screen_sdg_weekend_all;
		ToastUtils.trackScreenStart(this, mCurrentScreenRes);
	}
	
	public void sendScreen(final int type) {
		// Ends the current screen first. Types 1 to 3 then pick a new resource, while any other
		// type restarts the same screen.
		ToastUtils.trackScreenEnd(mCurrentScreenRes);
		switch (type) {
		case 1:
			mCurrentScreenRes = R.string.ga_screen_sdg_weekend_all;
			break;
		case 2:
			mCurrentScreenRes = R.string.ga_screen_sdg_weekend_close;
			break;
		case 3:
			mCurrentScreenRes = R.string.ga_screen_sdg_weekend_remote;
			break;
		default:
			break;
		}				
		ToastUtils.trackScreenStart(this, mCurrentScreenRes);
	}	
}
