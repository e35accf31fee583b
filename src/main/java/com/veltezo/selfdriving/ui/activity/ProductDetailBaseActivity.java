/*
 * Base activity for a product detail screen; subclasses fill it in through abstract hooks for
 * layouts, adapters, processors, visibility flags and intents. onCreate reads the product id and
 * type and asks the subclass for a detail processor, finishing if there is none. It then starts
 * the detail request and posts view setup to a Handler. When the detail arrives,
 * onProductDetailLoaded fills the header, summary, favorite state and footer and starts remark and
 * route loading. A tab strip in the list header and a hover copy are kept in step: picking a tab
 * sets the ProductRemarkAdapter mode (0 summary, 1 route, 2 remarks), which decides what the
 * ExpandableListView shows and whether a load-more footer is attached. Processor results come back
 * through the listener interfaces this class implements, and booking choices collect in one
 * ProductBookInfo.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.activity.GroupChatChannelListActivity;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.Image;
import com.veltezo.selfdriving.model.entity.collect.AddOrRemoveCollectInputInfo;
import com.veltezo.selfdriving.model.entity.collect.CollectListInfo;
import com.veltezo.selfdriving.model.entity.collect.IsFavoriteInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDateInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDetailBaseInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDetailInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.Promotion;
import com.veltezo.selfdriving.model.entity.productdetail.Recommendation;
import com.veltezo.selfdriving.model.entity.remark.ProductRemarkData;
import com.veltezo.selfdriving.processor.CollectListener;
import com.veltezo.selfdriving.processor.CollectProcessor;
import com.veltezo.selfdriving.processor.ProductDetailListener;
import com.veltezo.selfdriving.processor.ProductDetailProcessor;
import com.veltezo.selfdriving.processor.ProductDetailTermListener;
import com.veltezo.selfdriving.processor.ProductDetailTermProcessor;
import com.veltezo.selfdriving.processor.ProductRemarkProcessor;
import com.veltezo.selfdriving.processor.RemarkListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.ExpandableBaseAdapter;
import com.veltezo.selfdriving.ui.adapter.ProductRemarkAdapter;
import com.veltezo.selfdriving.ui.adapter.ReloadListener;
import com.veltezo.selfdriving.ui.listener.HoverScrollListener;
import com.veltezo.selfdriving.ui.listener.LoadMoreListener;
import com.veltezo.selfdriving.ui.customview.SharePopup;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.ui.view.DashCircleLine;
import com.veltezo.selfdriving.ui.view.NotificationHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Product detail activity base , all other business type product detail activity
 * should extend this class
 */

public abstract class ProductDetailBaseActivity extends BaseV2Activity implements View.OnClickListener, CollectListener,
        ProductDetailListener, ProductDetailTermListener, RemarkListener, ReloadListener {

    /**
     * Log tag used when unregistering the group chat receiver fails in onPause.
     */
    private static final String TAG = ProductDetailBaseActivity.class.getSimpleName();

    /**
     * Ratio handed to RatioImageView.setRatio for the image in the list header's tab container.
     */
    private static final float ROUTE_IMAGE_PROPORTION = 0.5f;

    /**
     * Remark counts at or above this value show the product_detail_user_evaluation_limit text
     * instead of the number, e.g. 12000 shows the limit text while 9999 is formatted into the
     * evaluation string.
     */
    private static final int LIMIT_REMARK_COUNT = 10000;

    /**
     * Created on the first phone-booking click and reused after that; onPause dismisses it if it
     * is showing.
     */
    private PopupWindow mPhoneCallPopWindow;

    /**
     * True when the screen was opened with the productdetailfromnotification extra; back
     * navigation then goes to MainFragmentActivity, and onSaveInstanceState keeps the flag across
     * recreation.
     */
    private boolean isFromNotification = false;

    /**
     * Tab strip inside the list header; it carries a TabViewHolder as its tag and is updated
     * together with mHoverTabView.
     */
    private View mTabView;

    /**
     * Copy of the tab strip outside the list, hidden at start; HoverScrollListener receives both
     * strips.
     */
    private View mHoverTabView;

    /**
     * Created right after mProductDetailProcessor in initDataProcessor, so it is non-null whenever
     * that processor is.
     */
    private CollectProcessor mCollectProcessor;

    /**
     * Supplied by the subclass; a null value makes onCreate finish the activity before anything
     * else is loaded.
     */
    private ProductDetailProcessor mProductDetailProcessor;

    /**
     * Adapter for the whole list. Its mode follows the selected tab, and it holds the remark
     * pages, the route adapter (extra adapter) and the route request status (extra page). It stays
     * null until initProductContainerView runs.
     */
    ProductRemarkAdapter mProductDetailAdapter;

    /**
     * Created lazily the first time remarks are needed, by loadOtherData or by selecting the
     * remark tab; each null check keeps a second instance from being made.
     */
    ProductRemarkProcessor mRemarkProcessor;

    /**
     * Fetched from the subclass on the first booking attempt; if the subclass returns null it
     * stays null, so every attempt asks again.
     */
    ProductDetailTermProcessor mProductTermProcessor;

    /**
     * Set in onProductDetailLoaded when the detail has at least one plan date; without a term
     * processor, booking opens only when this is true.
     */
    private boolean hasTermDate = false;

    /**
     * True while a term request runs so repeated booking clicks start no second request; both term
     * callbacks reset it.
     */
    private boolean isLoadingCalendarInfo = false;

    /**
     * Booking parameters gathered from the intent, the loaded detail and the booking screen's
     * result, then passed to getBookActivityIntent.
     */
    private ProductBookInfo mBookInfo = new ProductBookInfo();

    /**
     * List that shows every section; its header is the tab container and it also stores several
     * views as keyed tags.
     */
    private ExpandableListView mDetailExpandableListView;

    /**
     * Digest view inflated once by getProductSummaryView and also stored as a list tag under the
     * summary stub id.
     */
    private View mSummaryView;

    /**
     * Built on the first share click with that call's product values and reused on later clicks.
     */
    private SharePopup mShareMenu;

    /**
     * Read in getIntentData; it picks the tracking category, the favorite item type and the remark
     * query type.
     */
    private int mProductType;

    private int mProductId;

    /**
     * Single toast reused by showToast so a new message replaces the previous one; dismissToast
     * cancels it when data is reloaded.
     */
    private Toast mFailToast;

    /**
     * Load-more listener handed to HoverScrollListener in initProductContainerView.
     */
    private LoadMoreListener mScrollListener = new RemarkLoadMoreListener(this);

    /**
     * Registered in onResume for GroupChatService.ACTION_MSG_RECEIVED and removed in onPause.
     */
    private BroadcastReceiver mGroupChatReceiver = new MessageReceivedReceiver(this);

    /**
     * Receives an empty message 0 half a second after each onResume.
     */
    Handler mUpdateMessageCountHandler = new UnreadCountHandler(this);

    /**
     * Copy the loaded product data into the booking info
     * @param basicInfo
     */
    private void bindData(ProductDetailBaseInfo basicInfo) {
        // Adult and child counts start at the product's defaults; onActivityResult for request 1
        // later replaces them with the booking screen's choices.
        mBookInfo.setmBookHelpUrl(basicInfo.getBookHelpUrl());
        mBookInfo.setmAdultCount(basicInfo.getDefaultAdultNum());
        mBookInfo.setmChildCount(basicInfo.getDefaultChildNum());
        mBookInfo.setmProductName(basicInfo.getName());
    }

    /**
     * Decides per subclass whether the visa row appears; when true, the URL becomes the row's tag
     * and a click opens it in GroupProductH5Activity.
     */
    protected abstract boolean isVisaLinkVisible(String visaUrl);

    /**
     * The base keeps the fee introduction row visible and clickable; a subclass returns false to
     * hide it.
     */
    protected boolean isFeeIntroductionVisible() {
        return true;
    }

    /**
     * Release resources
     */
    private void destroyDataProcessor() {
        // Checking only the detail processor also covers mCollectProcessor, since
        // initDataProcessor creates the collect processor only after a non-null detail processor.
        if (mProductDetailProcessor != null) {
            mProductDetailProcessor.destroy();
            mCollectProcessor.destroy();
        }
        // The remark and term processors are created lazily and may never exist, hence their own
        // null checks.
        if (mRemarkProcessor != null) {
            mRemarkProcessor.destroy();
        }
        if (mProductTermProcessor != null) {
            mProductTermProcessor.destroy();
        }
    }

    /**
     * Dismiss current toast
     */
    private void dismissToast() {
        // Cancels only if showToast has already created the shared toast.
        if (mFailToast != null) {
            mFailToast.cancel();
        }
    }

    /**
     * draw dash circle line
     * @param isHover
     *            true for the hover tab, false for the normal tab
     */
    private void drawCircleLine(boolean isHover) {
        // Both lines share one color and the vline_width stroke; the upper one gets arguments 90
        // and 180 with circle_radius, the lower one 270 and 90 with the smaller
        // little_circle_radius.
        int lineColor = getResources().getColor(R.color.small_circle_color);
        int radius = this.getResources().getDimensionPixelSize(R.dimen.circle_radius);
        int strokeWidth = this.getResources().getDimensionPixelSize(R.dimen.vline_width);
        if (isHover) {
            // draw dash of hover tab
            View productDetailHover = findViewById(R.id.layout_product_detail_route_hover);
            DashCircleLine aboveLine = (DashCircleLine) productDetailHover.findViewById(R.id.line_upper_circle);
            aboveLine.configure(lineColor, 90, 180, radius, strokeWidth);
            DashCircleLine belowLine = (DashCircleLine) productDetailHover.findViewById(R.id.line_below_circle);
            belowLine.configure(lineColor, 270, 90,
                    getResources().getDimensionPixelSize(R.dimen.little_circle_radius), strokeWidth);
        } else {
            // draw dash of normal tab
            DashCircleLine aboveLine = (DashCircleLine) findViewById(R.id.line_upper_circle);
            aboveLine.configure(lineColor, 90, 180, radius, strokeWidth);
            DashCircleLine belowLine = (DashCircleLine) findViewById(R.id.line_below_circle);
            belowLine.configure(lineColor, 270, 90,
                    getResources().getDimensionPixelSize(R.dimen.little_circle_radius),
                    strokeWidth);
        }
    }

    /**
     * Get the category name used for tracking events
     * @return
     */
    private String getCategoryName() {
        // Maps mProductType to the tracking category string; types 1, 5 and any other value
        // without a case use the default, e.g. type 7 gives product_detail_theme_ticket and type 1
        // gives product_detail_tito_product.
        int categoryId;
        switch (mProductType) {
            case 2:
                categoryId = R.string.group_product;
                break;
            case 3:
                categoryId = R.string.product_detail;
                break;
            case 4:
                categoryId = R.string.product_detail_insurance;
                break;
            case 6:
                categoryId = R.string.product_detail_retail;
                break;
            case 7:
                categoryId = R.string.product_detail_theme_ticket;
                break;
            case 8:
                categoryId = R.string.product_detail_group_ticket;
                break;
            case 9:
                categoryId = R.string.product_detail_theme_group;
                break;
            case 10:
                categoryId = R.string.product_detail_theme_free;
                break;
            default:
                categoryId = R.string.product_detail_tito_product;
                break;
        }
        return getString(categoryId);
    }

    /**
     * Get intent data
     * @param savedInstanceState saved state, or null to read the launching intent
     */
    private void getIntentData(Bundle savedInstanceState) {
        // After recreation the values come from onSaveInstanceState under the same keys; otherwise
        // from the launching intent, with type 1, id 0 and not-from-notification as defaults.
        if (savedInstanceState != null) {
            mProductType = savedInstanceState.getInt("productType");
            mProductId = savedInstanceState.getInt("productId");
            isFromNotification = savedInstanceState.getBoolean("productdetailfromnotification", false);
        } else {
            mProductType = getIntent().getIntExtra("productType", 1);
            mProductId = getIntent().getIntExtra("productId", 0);
            isFromNotification = getIntent().getBooleanExtra("productdetailfromnotification", false);
        }
        // Opening from a notification clears it through NotificationHelper.
        if (isFromNotification) {
            NotificationHelper.getInstance().clearNotification();
        }
        // The booking info gets the id and type before any request is made.
        mBookInfo.setmProductId(mProductId);
        mBookInfo.setmProductType(mProductType);
    }

    /**
     * Get status bar height
     * @param context
     * @return Status bar height
     */
    public static int getStatusBarHeight(Context context) {
        // Takes the top of the window's visible frame as the status bar height; when that is 0 or
        // less it reads the framework's internal status_bar_height dimension by reflection, and if
        // that fails it uses 25 dp.
        Rect rectangle = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        if (statusBarHeight <= 0) {
            try {
                // Any failure here, such as a missing class or field, ends in the catch below.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int id = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(id);
            } catch (Exception e) {
                e.printStackTrace();
                // 25 dp rounded up to whole pixels, e.g. density 2.75 gives ceil(68.75) = 69 px.
                statusBarHeight = (int) Math.ceil(25 * context.getResources().getDisplayMetrics().density);
            }
        }
        return statusBarHeight;
    }

    /**
     * Create the processors; returns false when the subclass provides no detail processor
     * @see #getProductDetailProcessor()
     */
    private boolean initDataProcessor() {
        // A null processor makes onCreate finish the activity, so nothing below runs.
        mProductDetailProcessor = getProductDetailProcessor();
        if (mProductDetailProcessor == null) {
            return false;
        }
        // Registers this activity so the detail results come back to its callbacks.
        mProductDetailProcessor.registerListener(this);
        // Add/remove results reach onAddOrRemoveCollect and favorite checks reach isFavorite.
        mCollectProcessor = new CollectProcessor(this);
        mCollectProcessor.registerListener(this);
        return true;
    }

    /**
     * Init footer view
     */
    final void initFooterView() {
        // Must run only once: after inflation the ViewStub leaves the hierarchy, so a second
        // lookup by this id finds no stub.
        ViewStub viewStub = (ViewStub) findViewById(getBottomViewStubId());
        viewStub.inflate();
    }

    /**
     * Init header view
     */
    final void initHeaderView() {
        // Wires the header buttons to onClick.
        findViewById(R.id.btn_product_detail_return).setOnClickListener(this);
        findViewById(R.id.iv_group_chat_chat).setOnClickListener(this);
        TextView titleName = (TextView) findViewById(R.id.tv_header_title_name);
        titleName.setText(R.string.product_detail_title);
        ImageView productShareView = (ImageView) findViewById(R.id.ibtn_product_detail_share);
        productShareView.setImageResource(R.drawable.product_share);
        productShareView.setOnClickListener(this);
        ImageView productLikeView = (ImageView) findViewById(R.id.ibtn_product_detail_like);
        // The favorite tag starts false (not collected) and is replaced by
        // updateProductCollectViewState when the favorite check returns; a hidden button never
        // gets a listener.
        if (isFavoriteBtnVisible()) {
            productLikeView.setImageResource(R.drawable.product_fav);
            productLikeView.setTag(false);
            productLikeView.setOnClickListener(this);
        } else {
            productLikeView.setVisibility(View.GONE);
        }
        TextView productSubTitleView = (TextView) findViewById(R.id.tv_header_sub_title_name);
        // Subtitle text comes from the subclass; an empty result hides the subtitle view.
        String subTitle = getSubTitleStr(mProductId, mProductType);
        if (StringUtils.isEmpty(subTitle)) {
            productSubTitleView.setVisibility(View.GONE);
        } else {
            productSubTitleView.setText(subTitle);
        }
    }

    /**
     * Stub ids inflated into the header container above the tabs; null or an empty array inflates
     * none.
     */
    protected abstract int[] getAboveTabDisplayViewStubIds();

    /**
     * Id of the ViewStub holding the bottom booking bar, inflated by initFooterView.
     */
    protected abstract int getBottomViewStubId();

    /**
     * Init product data container view
     */
    final void initProductContainerView() {
        // Builds the list header, both tab strips and the adapter; onProductDetailLoaded binds
        // data only after this has run, deferring while mProductDetailAdapter is still null.
        mDetailExpandableListView = (ExpandableListView) findViewById(R.id.lv_product_detail_body);
        // Inflated without a parent and added to the list as its header below.
        View tabContainer = View.inflate(this, R.layout.layout_product_tip_view, null);
        RatioImageView productImage = (RatioImageView) (tabContainer.findViewById(R.id.iv_product_detail_header));
        productImage.setRatio(ROUTE_IMAGE_PROPORTION);

        // Each id must name a ViewStub inside the tab container; each is inflated once.
        int tipResIds[] = getAboveTabDisplayViewStubIds();
        if (tipResIds != null && tipResIds.length > 0) {
            for (int i = 0; i < tipResIds.length; i++) {
                ViewStub noticeViewStub = (ViewStub) tabContainer.findViewById(tipResIds[i]);
                noticeViewStub.inflate();
            }
        }
        mDetailExpandableListView.addHeaderView(tabContainer);
        // Stored on the list under its layout id so onProductDetailLoaded can pass it to
        // bindDateToView.
        mDetailExpandableListView.setTag(R.layout.layout_product_tip_view, tabContainer);
        mHoverTabView = findViewById(R.id.layout_product_detail_route_hover);
        // The hover copy starts hidden.
        mHoverTabView.setVisibility(View.GONE);
        mTabView = tabContainer.findViewById(R.id.layout_product_detail_route);
        // Each strip gets its own TabViewHolder tag; updateTabText is then applied to both strips'
        // summary and route titles.
        initTabView(mTabView);
        initTabView(mHoverTabView);
        TabViewHolder hoverTabHolder = (TabViewHolder)mHoverTabView.getTag();
        updateTabText(hoverTabHolder.mSummaryTitle, hoverTabHolder.mRouteTitle);
        TabViewHolder normalHolder = (TabViewHolder)mTabView.getTag();
        updateTabText(normalHolder.mSummaryTitle, normalHolder.mRouteTitle);
        // Offset handed to HoverScrollListener: status bar height plus the title bar dimension,
        // e.g. 75 px + 144 px = 219 px.
        int mHeadHeight = getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.title_bar_height);
        HoverScrollListener hoverScrollListener = new HoverScrollListener(mTabView, mHoverTabView, mHeadHeight);
        hoverScrollListener.setLoadMoreListener(mScrollListener);
        mDetailExpandableListView.setOnScrollListener(hoverScrollListener);
        mProductDetailAdapter = new ProductRemarkAdapter(this, this);
        // Sections 0 to 2 follow the same visibility flags as the tabs, and mode 0 shows the
        // summary first.
        mProductDetailAdapter.setSectionVisible(0, isProductSummaryVisible());
        mProductDetailAdapter.setSectionVisible(1, isProductRouteVisible());
        mProductDetailAdapter.setSectionVisible(2, isProductEvaluateVisible());
        mProductDetailAdapter.setMode(0);
        // The route and summary adapters from the subclass are attached before the adapter is set
        // on the list.
        mProductDetailAdapter.setExtraAdapter(getRouteAdapter(mProductId, mProductType));
        mProductDetailAdapter.setHasSummary(isProductSummaryApterMode());
        mProductDetailAdapter.setWrappedAdapter(getProductSummaryApter());
        mDetailExpandableListView.setAdapter((android.widget.ExpandableListAdapter) mProductDetailAdapter);
    }

    /**
     * Adapter for the route section shown in mode 1; setRouteDetailAdapter can replace it later.
     */
    protected abstract ExpandableBaseAdapter getRouteAdapter(int productId, int productType);

    /**
     * Adapter that ProductRemarkAdapter wraps for the summary section.
     */
    public abstract ExpandableBaseAdapter getProductSummaryApter();

    /**
     * Input passed to the term processor's load call in startGroupTermActivity.
     */
    protected abstract Object getTermProcessorInput(int productId, int productType);

    /**
     * Term processor for booking; returning null makes booking skip the term request and open
     * directly.
     */
    protected abstract ProductDetailTermProcessor getProductTermProcessor();

    /**
     * Init layout views
     * @param tabViewLayout
     */
    private void initTabView(View tabViewLayout) {
        // A null layout is skipped. For each tab, a visible tab gets a click listener and its
        // title and bar views; a hidden tab is set GONE and its title and bar stay unset.
        if (tabViewLayout != null) {
            TabViewHolder holder = new TabViewHolder(this);
            holder.mSummary = tabViewLayout.findViewById(R.id.txt_tab_summary);
            if (isProductSummaryVisible()) {
                holder.mSummary.setOnClickListener(this);
                holder.mSummaryTitle = (TextView) tabViewLayout.findViewById(R.id.txt_tab_summary_title);
                holder.mSummaryBar = tabViewLayout.findViewById(R.id.txt_tab_summary_bar);
            } else {
                holder.mSummary.setVisibility(View.GONE);
            }

            holder.mRoute = tabViewLayout.findViewById(R.id.txt_tab_route);
            if (isProductRouteVisible()) {
                holder.mRoute.setOnClickListener(this);
                holder.mRouteTitle = (TextView) tabViewLayout.findViewById(R.id.txt_tab_route_title);
                holder.mRouteBar = tabViewLayout.findViewById(R.id.txt_tab_route_bar);
            } else {
                holder.mRoute.setVisibility(View.GONE);
            }

            holder.mEvaluate = tabViewLayout.findViewById(R.id.txt_tab_evaluate);
            if (isProductEvaluateVisible()) {
                holder.mEvaluate.setOnClickListener(this);
                holder.mEvaluateTitle = (TextView) tabViewLayout.findViewById(R.id.txt_tab_evaluate_title);
                holder.mEvaluateBar = tabViewLayout.findViewById(R.id.txt_tab_evaluate_bar);
            } else {
                holder.mEvaluate.setVisibility(View.GONE);
                if (holder.mRouteDivider != null) {
                    holder.mRouteDivider.setVisibility(View.GONE);
                }
            }

            // Every strip starts with tab 0 selected: the summary title moves up 10 px and its bar
            // grows to scale 3 in height, both with zero duration, then the selected background
            // and bar color are applied.
            holder.selectedPos = 0;
            holder.mSummaryTitle.startAnimation(translateAnimation(-10, 0));
            holder.mSummaryTitle.setBackgroundResource(R.drawable.swich_product_tab_background);
            holder.mSummaryBar.startAnimation(scaleAnimation(3, 0));
            holder.mSummaryBar.setBackgroundColor(getResources().getColor(R.color.product_detail_tab_text));
            // updateTabView and updateTabEvaluateCount read the holder back from this tag.
            tabViewLayout.setTag(holder);
            // Both strips' dash lines are configured on each call, so the two calls from
            // initProductContainerView configure each strip twice.
            drawCircleLine(true);
            drawCircleLine(false);
        }
    }

    /**
     * The three visibility flags are read at tab setup and again when loading and counting, so
     * they should not change during the activity's life.
     */
    public abstract boolean isProductSummaryVisible();

    public abstract boolean isProductEvaluateVisible();

    public abstract boolean isProductRouteVisible();

    /**
     * Passed to the adapter's setHasSummary.
     */
    public abstract boolean isProductSummaryApterMode();

    /**
     * Load route data and remark data
     */
    private void loadOtherData() {
        // Starts remark loading only once, guarded by the null check on the processor.
        if (isProductEvaluateVisible()) {
            if (mRemarkProcessor == null) {
                mRemarkProcessor = new ProductRemarkProcessor(this);
                mRemarkProcessor.registerListener(this);
                loadRemarkList(1);
            }
        }
        if (isProductRouteVisible()) {
            // load product route data
            if (mProductDetailAdapter.getExtraPage() == 0) {
                mProductDetailAdapter.setExtraPage(1);
                loadRouteDetailData(mProductId, mProductType);
            }
        }
    }

    /**
     * Subclass request for route data; the base marks extra page 1 before calling it.
     */
    protected abstract void loadRouteDetailData(int productId, int productType);

    /**
     * Load one page of remarks unless a load is already running
     * @see ProductRemarkProcessor#loadRemarks(int, int, int)
     */

    final void loadRemarkList(int pageIndex) {
        // Nothing is requested while the adapter's review count is 1. Otherwise the current page
        // becomes 1 and the list's plain tag is set to true, until onRemarkLoaded sets it back to
        // false.
        if (mProductDetailAdapter.getReviewCount() != 1) {
            mProductDetailAdapter.setCurrentPage(1);
            mDetailExpandableListView.setTag(true);
            if (mProductType == 10) {
                // this product type is queried with remark type 4
                mRemarkProcessor.loadRemarks(mProductId, 4, pageIndex);
            } else {
                mRemarkProcessor.loadRemarks(mProductId, mProductType, pageIndex);
            }
        }
    }

    /**
     * Refresh remark view
     */
    private void refreshGetMoreFooterView() {
        // In remark mode the load-more footer is removed once no pages remain (unless review count
        // is 1) and shown otherwise; in any other mode it is removed.
        if (mProductDetailAdapter.getMode() == 2) {

            if (!mProductDetailAdapter.hasMorePages() && mProductDetailAdapter.getReviewCount() != 1) {
                if (mDetailExpandableListView.getFooterViewsCount() > 0) {
                    View removeFootView = (View) mDetailExpandableListView.getTag(R.layout.view_getmore_footview);
                    mDetailExpandableListView.removeFooterView(removeFootView);
                }
            } else {
                // The footer view is inflated once and kept as a list tag under its layout id, so
                // adding and removing always use the same instance.
                View getMoreView = (View) mDetailExpandableListView.getTag(R.layout.view_getmore_footview);
                if (getMoreView == null) {
                    getMoreView = LayoutInflater.from(this).inflate(R.layout.view_getmore_footview, null);
                    mDetailExpandableListView.setTag(R.layout.view_getmore_footview, getMoreView);
                }
                // Adds only when no footer is attached, so repeated refreshes never stack footers.
                if (mDetailExpandableListView.getFooterViewsCount() == 0) {
                    mDetailExpandableListView.addFooterView(getMoreView);
                }
            }
        } else {
            if (mDetailExpandableListView.getFooterViewsCount() > 0) {
                View removeFootView = (View) mDetailExpandableListView.getTag(R.layout.view_getmore_footview);
                mDetailExpandableListView.removeFooterView(removeFootView);
            }
        }
    }

    /**
     * Register the group chat message receiver, unregistered in {@link #onPause()}
     */
    private void registerGroupChatReceiver() {
        // Each onResume registers the same receiver object again after onPause removed it.
        IntentFilter groupchatIntentFilter = new IntentFilter();
        groupchatIntentFilter.addAction(GroupChatService.ACTION_MSG_RECEIVED);
        registerReceiver(mGroupChatReceiver, groupchatIntentFilter);
    }

    /**
     * 
     * @param requestType
     *            0.detail 1.route 2.remark
     */
    private void reloadData(int requestType) {
        // Called with the reload button's tag; onProductDetailLoadedFail sets that tag to 0, so a
        // failed detail load retries the detail request.
        switch (requestType) {
            case 0:
                mProductDetailProcessor.loadProductDetail(getProductDetailInputInfo(mProductId, mProductType));
                break;
            case 1:
                // refresh product route data
                mProductDetailAdapter.setExtraPage(1);
                loadRouteDetailData(mProductId, mProductType);
                break;
            case 2:
                // refresh product remark list
                mProductDetailAdapter.clearRemarks();
                // load remark data
                loadRemarkList(1);
                break;
            default:
                break;
        }
    }

    /**
     * Request object for the detail load, used in onCreate and on reload.
     */
    protected abstract ProductDetailInputInfo getProductDetailInputInfo(int mProductId, int mProductType);

    /**
     * Judge product can book
     * @return
     */
    public abstract boolean isProductCanPurchase(ProductDetailBaseInfo basicInfo);

    /**
     * When true, the footer's online booking button is hidden and the phone button gets the
     * phone_group label.
     */
    public abstract boolean isRetailProduct();

    /**
     * Returned to the detail processor through getProductDetailRequestUrl.
     */
    public abstract ApiUrl getProductDetailUrl();

    /**
     * Returned through getProductDetailTermRequestUrl.
     */
    public abstract ApiUrl getProductTermRequestUrl();

    /**
     * 
     * @see #loadRouteDetailData(int, int)
     */
    protected void notifyRouteDataSetChanged() {
        // Refreshes only while the route tab (mode 1) is shown; other modes pick up the data when
        // updateTabView notifies on a tab switch.
        if (mProductDetailAdapter != null && mProductDetailAdapter.getMode() == 1) {
            mProductDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Track screen
     */
    private void sendScreen() {
        // Tracks the product detail page with the product id on each successful detail load.
        ToastUtils.trackScreen(this, R.string.page_product_detail, mProductId);
    }

    /**
     * To judge and add highlight style
     * @param text
     * @param start index for start
     * @param end index for end
     * @param color
     * @param style Typeface.NORMAL，Typeface. BOLD，Typeface. ITALIC,
     * @return
     */
    private Spannable setIndexPosNumberStyle(String text, int start, int end, int color, int style) {
        // Colors and styles characters start through end - 1, and EXCLUSIVE_INCLUSIVE lets text
        // inserted right at end join the span; both indices must fall within text, e.g. 3 and 7 on
        // a 10-character text style characters 3 to 6.
        Spannable styleText = new SpannableString(text);
        styleText.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styleText.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return styleText;
    }

    /**
     * Add the product to or remove it from the favorites
     * @param processor
     * @param productId
     * @param productType
     * @param isAdd
     */
    private void setProductFavoriteStatus(CollectProcessor processor, int productId, int productType, boolean isAdd) {
        // Builds the request from the app key, the token and device type 1; action 1 adds and 2
        // removes.
        AddOrRemoveCollectInputInfo addOrRemoveCollectInputInfo = new AddOrRemoveCollectInputInfo();
        addOrRemoveCollectInputInfo.setSessionID(AppSettings.getAppKey());
        addOrRemoveCollectInputInfo.setDeviceType(1);
        addOrRemoveCollectInputInfo.setToken(AppSettings.getToken());
        addOrRemoveCollectInputInfo.setAction(isAdd ? 1 : 2);
        addOrRemoveCollectInputInfo.setItemId(productId);
        // Item type: product type 1 sends 2, type 2 sends 3, type 8 sends 8; any other type leaves
        // the item type unset.
        if (productType == 1) {
            addOrRemoveCollectInputInfo.setItemType(2);
        } else if (productType == 2) {
            addOrRemoveCollectInputInfo.setItemType(3);
        } else if (productType == 8) {
            addOrRemoveCollectInputInfo.setItemType(8);
        }
        addOrRemoveCollectInputInfo.setProductId(productId);
        addOrRemoveCollectInputInfo.setProductType(productType);
        // The result comes back in onAddOrRemoveCollect.
        processor.addOrRemoveCollect(addOrRemoveCollectInputInfo);
    }

    /**
     * Must return non-null, else onCreate finishes the activity.
     */
    protected abstract ProductDetailProcessor getProductDetailProcessor();

    /**
     * Update the selected or unselected style of one tab item
     * @param pos 0.digest 1.route 2.evaluate
     * @param tabViewGroup
     * @param isShow
     */
    private void setTabItemSelectStatus(int pos, TabViewHolder tabViewGroup, boolean isShow) {
        // Picks the title and bar for the position; any position other than 0, 1 or 2 returns
        // without change.
        TextView mTabTitle;
        View mTabBar;
        switch (pos) {
            case 0:
                mTabTitle = tabViewGroup.mSummaryTitle;
                mTabBar = tabViewGroup.mSummaryBar;
                break;
            case 1:
                mTabTitle = tabViewGroup.mRouteTitle;
                mTabBar = tabViewGroup.mRouteBar;
                break;
            case 2:
                mTabTitle = tabViewGroup.mEvaluateTitle;
                mTabBar = tabViewGroup.mEvaluateBar;
                break;
            default:
                return;
        }

        // Selecting moves the title up 10 px and grows the bar to scale 3 over 100 ms. Deselecting
        // moves the title back to 0 over 100 ms, resets the bar to scale 1 at once and applies the
        // unselected background and the page background color.
        if (isShow) {
            mTabTitle.setBackgroundResource(R.drawable.swich_product_tab_background);
            mTabBar.setBackgroundColor(getResources().getColor(R.color.product_detail_tab_text));
            mTabTitle.startAnimation(translateAnimation(-10, 100));
            mTabBar.startAnimation(scaleAnimation(3, 100));
        } else {
            mTabTitle.startAnimation(translateAnimation(0, 100));
            mTabBar.startAnimation(scaleAnimation(1, 0));
            mTabTitle.setBackgroundResource(R.drawable.swich_product_tab_background_unclick);
            mTabBar.setBackgroundColor(getResources().getColor(R.color.product_detail_bg));
        }
    }

    /**
     * Share product
     * @param view
     * @param productId
     * @param productType
     * @param productImageUrl
     * @param productTitle
     */
    private void shareProduct(View view, int productId, int productType, String productImageUrl, String productTitle) {
        // The popup keeps the values from its first creation; later calls only show it again.
        if (mShareMenu == null) {
            mShareMenu = new SharePopup(this);
            mShareMenu.setProductId(productId);
            mShareMenu.setProductType(productType);
            mShareMenu.setImageUrl(productImageUrl);
            mShareMenu.setShareTitle(productTitle);
        }
        mShareMenu.show(view);
    }

    /**
     * @param message
     * @see #onClick(View)
     */
    private void showToast(String message) {
        // Empty messages are ignored; the same Toast object is reused, so a new message replaces
        // one already on screen.
        if (!StringUtils.isEmpty(message)) {
            if (mFailToast == null) {
                mFailToast = Toast.makeText(this, message, Toast.LENGTH_LONG);
            }
            mFailToast.setText(message);
            mFailToast.show();
        }
    }

    /**
     * Show whether the product is in the favorites
     * @param isCollect
     */
    private void updateProductCollectViewState(boolean isCollect) {
        // Sets the icon for the state, stores the state as the button's tag for the next click and
        // re-enables the button that onClick disabled.
        ImageView productCollectView = (ImageView) findViewById(R.id.ibtn_product_detail_like);
        if (isCollect) {
            productCollectView.setImageResource(R.drawable.product_fav_1);
        } else {
            productCollectView.setImageResource(R.drawable.product_fav_0);
        }
        productCollectView.setTag(isCollect);
        productCollectView.setClickable(true);
    }

    /**
     * Load total count
     * @param tabViewLayout
     * @param hoverTabViewLayout
     * @param remarkCount
     */
    private void updateTabEvaluateCount(View tabViewLayout, View hoverTabViewLayout, int remarkCount) {
        // Both strips get the same text, so the order of the two layout arguments does not matter;
        // a count of zero or less leaves the titles unchanged.
        if (tabViewLayout != null && hoverTabViewLayout != null && isProductEvaluateVisible()) {
            if (remarkCount > 0) {
                TabViewHolder mTabViewGroup = (TabViewHolder) tabViewLayout.getTag();
                TabViewHolder mHoverTabViewGroup = (TabViewHolder) hoverTabViewLayout.getTag();
                String markText = "";
                if (remarkCount >= LIMIT_REMARK_COUNT) {
                    markText = getString(R.string.product_detail_user_evaluation_limit);
                } else {
                    markText = getString(R.string.product_detail_user_evaluation, remarkCount);
                }
                mTabViewGroup.mEvaluateTitle.setText(markText);
                mHoverTabViewGroup.mEvaluateTitle.setText(markText);
            }
        }
    }

    /**
     * Hook called once per strip in initProductContainerView with that strip's summary and route
     * titles; the base does nothing.
     */
    protected void updateTabText(TextView mSummaryText, TextView mRouteText) {

    }

    /**
     * Switch the selected tab on both tab views
     * @param hoverTabViewLayout
     * @param tabViewLayout
     * @param newSelectedPos
     * @see #onClick(View)
     */
    private void updateTabView(View hoverTabViewLayout, View tabViewLayout, int newSelectedPos) {
        // Works from the normal strip's selectedPos; a click on the tab already selected does
        // nothing.
        if (hoverTabViewLayout != null && tabViewLayout != null) {
            TabViewHolder mHoverTabViewGroup = (TabViewHolder) hoverTabViewLayout.getTag();
            TabViewHolder mTabViewGroup = (TabViewHolder) tabViewLayout.getTag();
            int oldSelectedPos = mTabViewGroup.selectedPos;
            if (oldSelectedPos != newSelectedPos) {
                mTabViewGroup.selectedPos = newSelectedPos;
                mHoverTabViewGroup.selectedPos = newSelectedPos;
                // The new tab is selected on both strips before the old one is cleared; then the
                // adapter mode is switched and the list refreshed.
                setTabItemSelectStatus(newSelectedPos, mHoverTabViewGroup, true);
                setTabItemSelectStatus(newSelectedPos, mTabViewGroup, true);
                setTabItemSelectStatus(oldSelectedPos, mHoverTabViewGroup, false);
                setTabItemSelectStatus(oldSelectedPos, mTabViewGroup, false);
                mProductDetailAdapter.setMode(newSelectedPos);
                mProductDetailAdapter.notifyDataSetChanged();
                // Remark tab: the remark processor is created and page 1 loaded on the first visit
                // only.
                if (newSelectedPos == 2) {
                    sendClickEvent(R.string.product_detail_remark);
                    if (mRemarkProcessor == null) {
                        mRemarkProcessor = new ProductRemarkProcessor(this);
                        mRemarkProcessor.registerListener(this);
                        loadRemarkList(1);
                    }
                } else if (newSelectedPos == 1) {
                    sendClickEvent(R.string.product_detail_route);
                    // Route tab: route data is requested if none was requested yet; otherwise the
                    // groups are expanded.
                    if (mProductDetailAdapter.getExtraPage() == 0) {
                        loadRouteDetailData(mProductId, mProductType);
                    } else {
                        expandChildView();
                    }
                } else if (newSelectedPos == 0) {
                    sendClickEvent(R.string.product_detail_digest);
                    expandChildView();
                }
                // The footer follows the new mode and is shown only in remark mode.
                refreshGetMoreFooterView();
            }
        }
    }

    /**
     * Expand all groups of the detail list
     */
    protected void expandChildView() {
        // Expands every group the adapter currently reports, e.g. three groups means indices 0, 1
        // and 2.
        int count = mProductDetailAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            mDetailExpandableListView.expandGroup(i);
        }
    }

    /**
     * Subclass fills the header and digest; it receives the tab container and summary view from
     * list tags, so getProductSummaryView must have run first.
     */
    protected abstract void bindDateToView(ProductDetailBaseInfo basicInfo, View mHeadContainer, View mDigestContainer);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the booking screen started from the term flow, request 2 the login screen
        // started from the favorite button.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Keeps the current counts when the result has no such extras; the plan date
                    // is replaced and becomes null if the extra is absent.
                    mBookInfo.setmAdultCount(data.getIntExtra("adult_count",
                            mBookInfo.getmAdultCount()));
                    mBookInfo.setmChildCount(data.getIntExtra("child_count",
                            mBookInfo.getmChildCount()));
                    mBookInfo.setmPlanDate(data.getStringExtra("plan_date"));
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // After login returns OK, the favorite is added at once if
                    // AppSettings.isVerboseLogging() is true; otherwise the button is only
                    // re-enabled.
                    if (AppSettings.isVerboseLogging()) {
                        setProductFavoriteStatus(mCollectProcessor, mProductId, mProductType, true);
                    } else {
                        ImageView productLikeView = (ImageView) findViewById(R.id.ibtn_product_detail_like);
                        productLikeView.setClickable(true);
                    }
                } else {
                    ImageView productLikeView = (ImageView) findViewById(R.id.ibtn_product_detail_like);
                    productLikeView.setClickable(true);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAddOrRemoveCollect(boolean isSuccess, String message) {
        // The tag holds the state from before the request: true means this call was a removal. On
        // success the new state is the opposite, e.g. tag true gives false; on failure only the
        // message is shown.
        ImageView productFavoriteView = (ImageView) findViewById(R.id.ibtn_product_detail_like);
        boolean deletingResult = productFavoriteView.getTag() != null ? (Boolean) productFavoriteView.getTag() : false;
        DialogHelper.showShortToast(this, message);
        if (isSuccess) {
            updateProductCollectViewState(deletingResult ? !isSuccess : isSuccess);
        }
    }

    @Override
    public void isFavorite(boolean isCollect) {
        // Answer to the checkFavorite request made in onProductDetailLoaded.
        updateProductCollectViewState(isCollect);
    }

    @Override
    public void onBackPressed() {
        // With CLEAR_TOP, activities above an existing MainFragmentActivity are cleared, and this
        // screen finishes.
        if (isFromNotification) {
            Intent intent = new Intent(this, MainFragmentActivity.class);
            intent.putExtra("home_fragment", HomeTabType.HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ApiUrl getProductDetailRequestUrl() {
        // Delegates to the subclass's URL.
        return getProductDetailUrl();
    }

    public ApiUrl getProductDetailTermRequestUrl() {
        return getProductTermRequestUrl();
    }

    @Override
    public void onClick(View view) {
        // One dispatcher for every view registered with this listener; the intent is used only by
        // the favorite and question branches.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_reload_data:
                // Views without a tag are ignored; onProductDetailLoadedFail sets the tag on the
                // reload button.
                if (view.getTag() != null) {
                    reloadData((Integer) view.getTag());
                    dismissToast();
                }
                break;

            case R.id.txt_phone_booking:
                sendClickEvent(R.string.product_detail_booking_by_phone);
                showPhoneCallPopupWindow(view);
                break;

            case R.id.txt_net_booking:
                sendClickEvent(R.string.product_detail_online_booking);
                // The last argument is 1 when no plan date has been picked yet and 2 after the
                // booking screen returned one.
                if (StringUtils.isEmpty(mBookInfo.getmPlanDate())) {
                    ToastUtils.trackBooking(this, 2, 1, 0, 1);
                } else {
                    ToastUtils.trackBooking(this, 2, 1, 0, 2);
                }
                startGroupTermActivity();
                break;
            case R.id.txt_tab_summary:
                updateTabView(mHoverTabView, mTabView, 0);
                break;
            case R.id.txt_tab_route:
                updateTabView(mHoverTabView, mTabView, 1);
                break;
            case R.id.txt_tab_evaluate:
                updateTabView(mHoverTabView, mTabView, 2);
                break;
            case R.id.ibtn_product_detail_like:
                // While the failure layout is visible the detail has not loaded, so favorite is
                // refused with a toast.
                if (findViewById(R.id.layout_product_detail_fail).getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.product_detail_collect_loading_detail));
                    break;
                }
                if (view.getTag() != null) {
                    // Disabled until updateProductCollectViewState or onActivityResult re-enables
                    // it, so a double tap sends one request.
                    view.setClickable(false);
                    boolean isRemoveCollect = (Boolean) view.getTag();
                    if (!isRemoveCollect) {
                        sendClickEvent(R.string.product_detail_favorite);
                    } else {
                        sendClickEvent(R.string.product_detail_cancel_favorite);
                    }
                    // Adding while AppSettings.isVerboseLogging() is false opens LoginActivity
                    // with request 2 first; removing never goes through login.
                    if (!isRemoveCollect && !AppSettings.isVerboseLogging()) {
                        intent.setClass(this, LoginActivity.class);
                        startActivityForResult(intent, 2);
                    } else {
                        setProductFavoriteStatus(mCollectProcessor, mProductId, mProductType, !isRemoveCollect);
                    }
                }
                break;
            case R.id.ibtn_product_detail_share:
                if (findViewById(R.id.layout_product_detail_fail).getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.product_detail_share_loading_detail));
                    break;
                }
                // The image tag is set only when the detail has at least one image, so without
                // images this button does nothing.
                if (view.getTag(R.id.iv_product_detail_header) != null) {
                    sendClickEvent(R.string.product_detail_share);
                    String productImageUrl = (String) view.getTag(R.id.iv_product_detail_header);
                    String productTitle = (String) view.getTag(R.id.txt_product_detail_title);
                    shareProduct(view, mProductId, mProductType, productImageUrl, productTitle);
                }
                break;
            case R.id.btn_product_detail_return:
                onBackPressed();
                break;
            case R.id.layout_preferential:
                // toggle the preferential description
                ProductPreferentialViewHolder preferentialViewHolder = (ProductPreferentialViewHolder) view
                        .getTag(R.id.layout_preferential);
                String restaurantDescription = (String) view
                        .getTag(R.id.txt_preferential_decription);
                // Both visibilities are read before either branch changes them, so one click only
                // expands or only collapses; a mixed state, one view visible and one gone, matches
                // neither branch.
                int dialogVisility = preferentialViewHolder.preferentialDialogView.getVisibility();
                int descVisility = preferentialViewHolder.preferentialDesc.getVisibility();
                if (dialogVisility == View.GONE && descVisility == View.GONE
                        && !StringUtils.isEmpty(restaurantDescription)) {
                    preferentialViewHolder.preferentialDialogView.setVisibility(View.VISIBLE);
                    preferentialViewHolder.preferentialDesc.setVisibility(View.VISIBLE);
                    preferentialViewHolder.preferentialDesc.setText(restaurantDescription);
                    preferentialViewHolder.preferentialImageView.setImageResource(R.drawable.preferential_up);
                }
                if (dialogVisility == View.VISIBLE && descVisility == View.VISIBLE) {
                    preferentialViewHolder.preferentialDialogView.setVisibility(View.GONE);
                    preferentialViewHolder.preferentialDesc.setVisibility(View.GONE);
                    preferentialViewHolder.preferentialImageView.setImageResource(R.drawable.preferential_down);
                }
                break;
            case R.id.layout_cashback:
                // deal with cashback information
                ProductPreferentialViewHolder cashBackViewHolder = (ProductPreferentialViewHolder) view
                        .getTag(R.id.layout_cashback);
                String cashBackDescription = (String) view.getTag(R.id.txt_product_detail_cashback_desc);
                // Same toggle as the preferential row, using the cashback holder and description
                // tags.
                int cashBackDialogVisility = cashBackViewHolder.cashBackDialogView.getVisibility();
                int cashBackDescVisility = cashBackViewHolder.cashBackDesc.getVisibility();
                if (cashBackDialogVisility == View.GONE && cashBackDescVisility == View.GONE
                        && !StringUtils.isEmpty(cashBackDescription)) {
                    cashBackViewHolder.cashBackDialogView.setVisibility(View.VISIBLE);
                    cashBackViewHolder.cashBackDesc.setVisibility(View.VISIBLE);
                    cashBackViewHolder.cashBackDesc.setText(cashBackDescription);
                    cashBackViewHolder.cashBackImageView.setImageResource(R.drawable.preferential_up);
                }
                if (cashBackDialogVisility == View.VISIBLE && cashBackDescVisility == View.VISIBLE) {
                    cashBackViewHolder.cashBackDialogView.setVisibility(View.GONE);
                    cashBackViewHolder.cashBackDesc.setVisibility(View.GONE);
                    cashBackViewHolder.cashBackImageView.setImageResource(R.drawable.preferential_down);
                }
                break;
            case R.id.layout_product_detail_new_visa:
                // URL stored on the row by onProductDetailLoaded when isVisaLinkVisible allowed
                // it.
                String visaInfoUrl = (String) view.getTag();
                Intent intentTem = new Intent(this, GroupProductH5Activity.class);
                intentTem.putExtra("h5_url", visaInfoUrl);
                intentTem.putExtra("h5_title", getResources().getString(R.string.visa_doc));
                intentTem.putExtra("is_url_wrap_sso", true);
                intentTem.putExtra("is_need_override_url_title", true);
                startActivity(intentTem);
                break;
            case R.id.txt_product_detail_book_notice:
                startActivity(getBookNoticeActivityIntent(this, mProductId, mProductType));
                break;
            case R.id.layout_product_detail_fee_introduction:
                startActivity(getFeeIntroductionActivityIntent(ProductDetailBaseActivity.this, mProductId,
                        mProductType));
                break;
            case R.id.btn_book_now:
                ToastUtils.trackBooking(this, 3, 1, 0, 0);
                startGroupTermActivity();
                break;
            case R.id.layout_product_detail_self_question:
                // Count comes from the ask-count tag set in onProductDetailLoaded; a missing tag
                // counts as 0 and shows the no-question toast instead.
                int count = view.getTag(R.id.txt_product_detail_self_questions_count) == null ? 0
                        : (Integer) view.getTag(R.id.txt_product_detail_self_questions_count);
                if (count != 0) {
                    // For type 8 the online ask URL stored as the plain tag is passed along.
                    if (mProductType == 8) {
                        intent.putExtra("online_ask_url", (String) view.getTag());
                    }
                    intent.setClass(this, QAOnlineActivity.class);
                    intent.putExtra("productType", mProductType);
                    intent.putExtra("productId", mProductId);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_question_send_ask), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.iv_group_chat_chat:
                sendClickEvent(R.string.product_detail_chat);
                // When AppSettings.isVerboseLogging() is false, LoginActivity opens with the
                // channel list class name as context_call_login.
                if (AppSettings.isVerboseLogging()) {
                    Intent groupchatIntent = new Intent(this, GroupChatChannelListActivity.class);
                    GroupChatSettings.setPendingKey("product_detail");
                    startActivity(groupchatIntent);
                } else {
                    Intent groupChatLoginIntent = new Intent(this, LoginActivity.class);
                    groupChatLoginIntent.putExtra("context_call_login", GroupChatChannelListActivity.class.getName());
                    startActivity(groupChatLoginIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCollectListLoadFailed() {
    }

    @Override
    public void onCollectListLoaded(CollectListInfo collectListInfo) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set first so later findViewById calls work.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        getIntentData(savedInstanceState);
        // Without a detail processor the screen finishes at once.
        if (!initDataProcessor()) {
            finish();
            return;
        }
        // The detail request starts before the views are built; setup is posted to a Handler and
        // runs after onCreate returns, and the progress dialog stays until a detail callback
        // dismisses it.
        mProductDetailProcessor.loadProductDetail(getProductDetailInputInfo(mProductId, mProductType));

        Handler handler = new Handler();
        handler.post(new InitProductViewsTask(this));
        showProgressDialog(R.string.please_wait);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Processors are released after the superclass call.
        destroyDataProcessor();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed on pause and shows again only on another click.
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
        // unregisterReceiver throws if the receiver is not registered; that is logged, not
        // rethrown.
        try {
            unregisterReceiver(mGroupChatReceiver);
        } catch (Exception e) {
            Logger.error(TAG, "unregister group chat receiver :{}", e);
        }
    }

    @Override
    public void onProductDetailLoaded(ProductDetailBaseInfo productDetailEntity) {
        // A null entity is handled as a failed load.
        if (productDetailEntity == null) {
            onProductDetailLoadedFail();
        } else {
            // The adapter is created in initProductContainerView; until then the entity goes to a
            // ProductDetailLoadedTask posted 50 ms later instead of being bound.
            if (mProductDetailAdapter == null) {
                Handler handler = new Handler();
                handler.postDelayed(new ProductDetailLoadedTask(this, productDetailEntity), 50);
            } else {
                // For types 4 and 10 the activity's type is written into the entity.
                if (mProductType == 4 || mProductType == 10) {
                    productDetailEntity.setProductType(mProductType);
                }

                // Hook runs before any other step reads the entity.
                saveDetailDataWhenLoad(productDetailEntity);

                loadOtherData();// load remark and route data
                // Hiding the failure layout also lets the favorite and share buttons act again.
                findViewById(R.id.layout_product_detail_fail).setVisibility(View.GONE);
                bindData(productDetailEntity);
                sendScreen();
                ImageView mTitleView = (ImageView) findViewById(R.id.ibtn_product_detail_share);
                if (productDetailEntity.getImages() != null && productDetailEntity.getImages().size() > 0) {
                    // Share uses the first image's URL and the product name, kept as keyed tags on
                    // the share button.
                    mTitleView.setTag(R.id.iv_product_detail_header,
                            ((Image) productDetailEntity.getImages().get(0)).getBimage());
                }
                mTitleView.setTag(R.id.txt_product_detail_title, productDetailEntity.getName());
                IsFavoriteInputInfo isFavoriteInputInfo = new IsFavoriteInputInfo();
                isFavoriteInputInfo.setSessionID(AppSettings.getAppKey());
                isFavoriteInputInfo.setDeviceType(1);
                isFavoriteInputInfo.setToken(AppSettings.getToken());
                isFavoriteInputInfo.setItemId(mProductId);

                // Item type is set only for product type 1 (sends 2) and type 2 (sends 3); other
                // types send none.
                if (mProductType == 1) {
                    isFavoriteInputInfo.setItemType(2);
                }
                if (mProductType == 2) {
                    isFavoriteInputInfo.setItemType(3);
                }
                isFavoriteInputInfo.setProductId(mProductId);
                isFavoriteInputInfo.setProductType(mProductType);
                mCollectProcessor.checkFavorite(isFavoriteInputInfo);

                // Makes sure the digest exists and is tagged on the list under
                // getProductSummaryViewId before bindDateToView reads that tag.
                if (mSummaryView == null) {
                    getProductSummaryView();
                }

                bindDateToView(productDetailEntity,
                        (View) mDetailExpandableListView.getTag(R.layout.layout_product_tip_view),
                        (View) mDetailExpandableListView.getTag(getProductSummaryViewId()));
                // set user evaluate count
                updateTabEvaluateCount(mHoverTabView, mTabView, productDetailEntity.getRemarkCount());
                // set qa count
                ((TextView) mSummaryView.findViewById(R.id.txt_product_detail_self_questions_count))
                        .setText(getResources().getString(R.string.product_detail_self_questions_count,
                                productDetailEntity.getAskCount()));
                // Row tags hold the online ask URL, the product id and the ask count that onClick
                // reads.
                View mSelfQuestionsLayout = mSummaryView.findViewById(R.id.layout_product_detail_self_question);
                mSelfQuestionsLayout.setTag(productDetailEntity.getOnlineAskUrl());
                mSelfQuestionsLayout.setTag(R.id.layout_product_detail_self_question, mProductId);
                mSelfQuestionsLayout.setTag(R.id.txt_product_detail_self_questions_count,
                        productDetailEntity.getAskCount());
                mSelfQuestionsLayout.setOnClickListener(this);
                View feeIntroductionLayout = mSummaryView
                        .findViewById(R.id.layout_product_detail_fee_introduction);
                if (isFeeIntroductionVisible()) {
                    feeIntroductionLayout.setOnClickListener(this);
                } else {
                    feeIntroductionLayout.setVisibility(View.GONE);
                }
                View visaInfoLayout = mSummaryView.findViewById(R.id.layout_product_detail_new_visa);
                View visaInfoDivider = mSummaryView
                        .findViewById(R.id.divider_product_detail_new_visa);
                // When the visa link is hidden its divider is hidden too.
                if (isVisaLinkVisible(productDetailEntity.getVisaInfoUrl())) {
                    visaInfoLayout.setTag(productDetailEntity.getVisaInfoUrl());
                    visaInfoLayout.setOnClickListener(this);
                } else {
                    visaInfoLayout.setVisibility(View.GONE);
                    visaInfoDivider.setVisibility(View.GONE);
                }
                mSummaryView.findViewById(R.id.txt_product_detail_book_notice).setOnClickListener(this);
                // Booking buttons depend on the subclass's purchase and retail checks for this
                // entity.
                updateFooterView(isProductCanPurchase(productDetailEntity), isRetailProduct());

                findViewById(R.id.layout_product_container).setClickable(false);
                // Any plan date lets booking go ahead without a term processor in
                // startGroupTermActivity.
                hasTermDate = productDetailEntity.getPlanDates() != null && productDetailEntity.getPlanDates().size() > 0;
                // Dismisses the dialog shown in onCreate.
                dismissProgressDialog();
            }
        }
    }

    @Override
    public void onProductDetailLoadedFail() {
        // Shows the failure layout and arms its reload button with tag 0, the detail request in
        // reloadData.
        dismissProgressDialog();
        View errorView = findViewById(R.id.layout_product_detail_fail);
        errorView.setVisibility(View.VISIBLE);
        View reloadBtn = errorView.findViewById(R.id.btn_reload_data);
        reloadBtn.setTag(0);
        reloadBtn.setOnClickListener(this);
    }

    @Override
    public void onProductDetailTermLoaded(Object productDetailTermData) {
        // Non-null data becomes the booking intent for request 1, and a null intent opens nothing;
        // null data shows a network error toast. Either way the loading flag is cleared so booking
        // can be tried again.
        if (productDetailTermData != null) {
            Intent intent = getBookActivityIntent(productDetailTermData, mBookInfo);
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.calendar_info_network_error), Toast.LENGTH_LONG)
                    .show();
        }
        isLoadingCalendarInfo = false;
        dismissProgressDialog();
    }

    @Override
    public void onProductDetailTermLoadedFail() {
        // Same error toast and flag reset as a null term result.
        Toast.makeText(getApplicationContext(), getString(R.string.calendar_info_network_error), Toast.LENGTH_LONG)
                .show();
        isLoadingCalendarInfo = false;
        dismissProgressDialog();
    }

    /*
     * Callback for "ProductRemarkProcessor#loadRemarks(int, int, int)"
     */
    @Override
    public void onRemarkLoaded(ProductRemarkData remarkData) {
        // No data: current page 2, the list is refreshed and the loading tag cleared; the footer
        // is left as it was.
        if (remarkData == null) {
            mProductDetailAdapter.setCurrentPage(2);
            mProductDetailAdapter.notifyDataSetChanged();
            mDetailExpandableListView.setTag(false);

        } else {
            // The first page (from the cache, then from the network) replaces what is shown;
            // later pages are appended.
            if (mProductDetailAdapter.getCurrentPage() == 1) {
                mProductDetailAdapter.clearRemarks();
            }
            mProductDetailAdapter.appendRemarkData(remarkData);
            // Page 3 after data has been appended.
            mProductDetailAdapter.setCurrentPage(3);

            // Only remark mode redraws; other modes show the new remarks when the tab switches.
            if (mProductDetailAdapter.getMode() == 2) {
                mProductDetailAdapter.notifyDataSetChanged();
            }
            // Clears the loading tag set in loadRemarkList, then adjusts the footer for the new
            // page state.
            mDetailExpandableListView.setTag(false);
            refreshGetMoreFooterView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The registration here pairs with the unregister in onPause.
        registerGroupChatReceiver();
        // Empty message 0 goes to mUpdateMessageCountHandler after 500 ms.
        mUpdateMessageCountHandler.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same keys that getIntentData reads back after recreation.
        outState.putBoolean("productdetailfromnotification", isFromNotification);
        outState.putInt("productType", mProductType);
        outState.putInt("productId", mProductId);
    }

    @Override
    public void reLoadViewOnclick(View loadingView) {
        // Forwards to onClick so reload views from the adapters share the dispatch by view id.
        onClick(loadingView);
    }

    protected abstract Intent getFeeIntroductionActivityIntent(Context context, int productId, int productType);

    protected abstract Intent getBookNoticeActivityIntent(Context context, int productId, int productType);

    /**
     * Called with term data, or null when there is no term processor, plus the booking info;
     * returning null opens nothing.
     */
    protected abstract Intent getBookActivityIntent(Object object, ProductBookInfo productBookInfo);

    /**
     * Hook called with each loaded detail before it is bound; the base does nothing.
     */
    protected void saveDetailDataWhenLoad(ProductDetailBaseInfo basicInfo) {
    }

    protected void sendClickEvent(int eventLabelResId) {
        // Event category comes from getCategoryName, the action is a fixed string and the label
        // comes from the given resource.
        ToastUtils.trackEvent(this, getCategoryName(), getString(R.string.product_detail_event_action),
                getString(eventLabelResId));
    }

    protected void bindProductPreferentialInfo(View preferentialLayout, List<Promotion> promotions,
                                               String restaurantPromotion, String totalCashback, String discountCoupon, String cashBackDescription) {
        // Fills the promotions and cashback block; a null layout is skipped.
        if (preferentialLayout != null) {
            ProductPreferentialViewHolder holder;
            // The holder is built on the first call and kept as the layout's tag; later calls
            // reuse it.
            if (preferentialLayout.getTag() == null) {
                holder = new ProductPreferentialViewHolder(this);
                holder.preferentialLayout = preferentialLayout.findViewById(R.id.layout_preferential);
                holder.mobilePreferentialTitle = (TextView) preferentialLayout
                        .findViewById(R.id.txt_app_prefertial_title);
                holder.mobilePreferentialView = (TextView) preferentialLayout
                        .findViewById(R.id.txt_moblie_preferential);
                holder.couponPreferentialView = (TextView) preferentialLayout
                        .findViewById(R.id.txt_new_user_preferential);
                holder.preferentialDialogView = (ImageView) preferentialLayout
                        .findViewById(R.id.iv_preferential_app_new_user_dialog);
                // Dialog icons and descriptions start hidden; onClick toggles them.
                holder.preferentialDialogView.setVisibility(View.GONE);
                holder.preferentialImageView = (ImageView) preferentialLayout
                        .findViewById(R.id.iv_preferential);
                holder.preferentialDesc = (TextView) preferentialLayout
                        .findViewById(R.id.txt_preferential_decription);
                holder.preferentialDesc.setVisibility(View.GONE);
                holder.cashBackLayout = preferentialLayout.findViewById(R.id.layout_cashback);
                holder.cashBackTitle = (TextView) preferentialLayout
                        .findViewById(R.id.txt_product_detail_cashback_title);
                holder.cashAndCouponBackView = (TextView) preferentialLayout
                        .findViewById(R.id.txt_product_detail_cashback_content);
                holder.cashBackDialogView = (ImageView) preferentialLayout
                        .findViewById(R.id.iv_product_detail_cashback_dialog);
                holder.cashBackDialogView.setVisibility(View.GONE);
                holder.cashBackImageView = (ImageView) preferentialLayout
                        .findViewById(R.id.iv_product_detail_cashback);
                holder.cashBackDesc = (TextView) preferentialLayout
                        .findViewById(R.id.txt_product_detail_cashback_desc);
                holder.cashBackDesc.setVisibility(View.GONE);
                holder.preferentialNoInfoTips = (TextView) preferentialLayout
                        .findViewById(R.id.txt_product_detail_no_other_preferential_info_tips);
                preferentialLayout.setTag(holder);
            } else {
                holder = (ProductPreferentialViewHolder) preferentialLayout.getTag();
            }
            // With no promotions, coupon or cashback, both blocks are hidden and the no-info tip
            // is shown.
            if ((promotions == null || promotions.size() == 0) && StringUtils.isEmpty(discountCoupon)
                    && StringUtils.isEmpty(totalCashback)) {
                holder.cashBackLayout.setVisibility(View.GONE);
                holder.preferentialLayout.setVisibility(View.GONE);
                holder.preferentialNoInfoTips.setVisibility(View.VISIBLE);
                holder.preferentialNoInfoTips
                        .setText(R.string.product_detail_no_other_preferential_info_tips);
            }
            // show preferential information
            if (promotions != null && promotions.size() != 0) {
                holder.preferentialLayout.setVisibility(View.VISIBLE);
                holder.mobilePreferentialTitle.setText(R.string.restaurant_preferential);
                // Only the first promotion's type chooses the text and the target view: types 1,
                // 2, 3 and 5 go to the mobile preferential view, type 4 to the coupon view, other
                // types set nothing.
                if (promotions.get(0) != null) {
                    Promotion promotionsFirst = promotions.get(0);
                    int orange = getResources().getColor(R.color.tip);
                    int start_index;
                    Spannable styleText;
                    int type = promotionsFirst.getType();
                    switch (type) {// 1:"No promotion（比如到付优惠券）"
                    // 2:"Mobile preferential（手机优惠券）"
                    // 3:"Mobile free（手机减免）"
                    // 4:"New user preferential（新用户优惠）"
                    // 5:"App-Mobile preferential（APP用户）"
                        case 1:
                            // Type 1 uses priceText, then price if that is empty, and otherwise
                            // shows only the name plus a space.
                            if (!StringUtils.isEmpty(promotionsFirst.getPriceText())) {
                                String mobileDetail = getString(
                                        R.string.product_detail_mobile_preferential_trust,
                                        promotionsFirst.getName(), promotionsFirst.getPriceText());
                                // Highlight starts two characters before the index
                                // AppUtils.getTextIndex returns with true and ends at the index it
                                // returns with false.
                                start_index = AppUtils.getTextIndex(mobileDetail, 0, true) - 2;
                                styleText = setIndexPosNumberStyle(mobileDetail, start_index,
                                        AppUtils.getTextIndex(mobileDetail, 0, false),
                                        orange, Typeface.BOLD);
                                holder.mobilePreferentialView.setText(styleText);

                            } else if (!StringUtils.isEmpty(promotionsFirst.getPrice())) {
                                String mobileDetail = getString(
                                        R.string.product_detail_mobile_preferential_trust,
                                        promotionsFirst.getName(), promotionsFirst.getPrice());
                                start_index = AppUtils.getTextIndex(mobileDetail, 0, true) - 2;
                                styleText = setIndexPosNumberStyle(mobileDetail, start_index,
                                        AppUtils.getTextIndex(mobileDetail, 0, false),
                                        orange, Typeface.BOLD);
                                holder.mobilePreferentialView.setText(styleText);

                            } else {
                                holder.mobilePreferentialView
                                        .setText(promotionsFirst.getName() + " ");
                            }
                            break;
                        case 2:
                        case 3:
                            String restaurant = getString(R.string.product_detail_mobile_preferential_trust,
                                    promotionsFirst.getName(), promotionsFirst.getPriceText());
                            start_index = AppUtils.getTextIndex(restaurant, 0, true) - 2;
                            styleText = setIndexPosNumberStyle(restaurant, start_index,
                                    AppUtils.getTextIndex(restaurant, 0, false),
                                    orange, Typeface.BOLD);
                            holder.mobilePreferentialView.setText(styleText);
                            break;
                        case 4:
                            String newUser = getString(
                                    R.string.product_detail_mobile_preferential_trust, promotionsFirst.getName(),
                                    promotionsFirst.getPriceText());
                            start_index = AppUtils.getTextIndex(newUser, 0, true) - 2;
                            styleText = setIndexPosNumberStyle(newUser, start_index,
                                    AppUtils.getTextIndex(newUser, 0, false),
                                    orange, Typeface.BOLD);
                            holder.couponPreferentialView.setText(styleText);
                            // The discount icon appears only when restaurant promotion text
                            // exists.
                            if (!StringUtils.isEmpty(restaurantPromotion)) {
                                holder.preferentialImageView.setImageResource(R.drawable.preferential_discount);
                                holder.preferentialImageView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 5:
                            String appSingle = getString(R.string.product_detail_mobile_preferential_trust,
                                    promotionsFirst.getName(), promotionsFirst.getPriceText());
                            start_index = AppUtils.getTextIndex(appSingle, 0, true) - 2;
                            styleText = setIndexPosNumberStyle(appSingle, start_index,
                                    AppUtils.getTextIndex(appSingle, 0, false),
                                    orange, Typeface.BOLD);
                            holder.mobilePreferentialView.setText(styleText);
                            if (!StringUtils.isEmpty(restaurantPromotion)) {
                                holder.preferentialImageView.setImageResource(R.drawable.preferential_discount);
                                holder.preferentialImageView.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // second promotion
                if (promotions.size() == 2 && promotions.get(1) != null) {
                    Promotion promotionsSecond = promotions.get(1);
                    int orange = getResources().getColor(R.color.tip);
                    int startIndex;
                    Spannable styleText;
                    if (!StringUtils.isEmpty(restaurantPromotion)) {
                        switch (promotionsSecond.getType()) {
                            case 4:
                                String newUser = getString(R.string.product_detail_mobile_preferential_trust,
                                        promotionsSecond.getName(),
                                        promotionsSecond.getPriceText());
                                startIndex = AppUtils.getTextIndex(newUser, 0, true) - 2;
                                styleText = setIndexPosNumberStyle(newUser, startIndex,
                                        AppUtils.getTextIndex(newUser, 0, false),
                                        orange, Typeface.BOLD);
                                holder.couponPreferentialView.setText(styleText);
                                holder.preferentialImageView.setImageResource(R.drawable.preferential_discount);
                                holder.preferentialImageView.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                String appSingle = getString(R.string.product_detail_mobile_preferential_trust,
                                        promotionsSecond.getName(), promotionsSecond.getPriceText());
                                startIndex = AppUtils.getTextIndex(appSingle, 0, true) - 2;
                                styleText = setIndexPosNumberStyle(appSingle, startIndex,
                                        AppUtils.getTextIndex(appSingle, 0, false),
                                        orange, Typeface.BOLD);
                                holder.couponPreferentialView.setText(styleText);
                                holder.preferentialImageView.setImageResource(R.drawable.preferential_discount);
                                holder.preferentialImageView.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    } else {
                        holder.preferentialImageView.setVisibility(View.GONE);
                    }
                }
                // Holder and restaurant text are stored as keyed tags for the layout_preferential
                // click toggle.
                holder.preferentialLayout.setTag(R.id.layout_preferential, holder);
                holder.preferentialLayout.setTag(R.id.txt_preferential_decription,
                        restaurantPromotion);
                holder.preferentialLayout.setOnClickListener(this);
            } else {
                holder.preferentialLayout.setVisibility(View.GONE);
                holder.preferentialNoInfoTips.setVisibility(View.GONE);
            }
            // The cashback block appears when either the total cashback or the coupon text is
            // non-empty.
            if (StringUtils.isEmpty(totalCashback) && StringUtils.isEmpty(discountCoupon)) {
                holder.cashBackLayout.setVisibility(View.GONE);
            } else {
                holder.cashBackLayout.setVisibility(View.VISIBLE);
                holder.cashBackTitle.setText(R.string.product_detail_travel_rebates);
                // Content is the cashback sentence plus a space, then the coupon sentence, each
                // built with product_detail_mobile_preferential_trust.
                StringBuffer sb = new StringBuffer();
                if (!StringUtils.isEmpty(totalCashback)) {
                    String cashBack = getString(R.string.product_detail_mobile_preferential_trust,
                            getResources().getString(R.string.product_detail_travel_gold_coin),
                            totalCashback);
                    sb.append(cashBack).append(" ");
                }
                if (!StringUtils.isEmpty(discountCoupon)) {
                    String coupon = getString(R.string.product_detail_mobile_preferential_trust,
                            getResources().getString(R.string.product_detail_coupon_available), discountCoupon);
                    sb.append(coupon);
                }
                String content = sb.toString();
                int length1 = totalCashback.length();
                int length2 = discountCoupon.length();
                Spannable styleText;
                int colorNum = getResources().getColor(R.color.tip);
                int startIndex = AppUtils.getTextIndex(content, 0, true) - 2;
                // Only a coupon styles length2 characters from the start index; only cashback
                // styles up to getTextIndex(false); with both, a second span of length2 starts 3
                // characters after the first ends, e.g. a first span ending at 12 and a
                // 4-character coupon style characters 15 to 18.
                if (length1 == 0) {
                    styleText = setIndexPosNumberStyle(content, startIndex, startIndex + length2,
                            colorNum, Typeface.BOLD);
                } else if (length2 == 0) {
                    styleText = setIndexPosNumberStyle(content, startIndex,
                            AppUtils.getTextIndex(content, 0, false), colorNum, Typeface.BOLD);
                } else {
                    int end_index = AppUtils.getTextIndex(content, 0, false);
                    styleText = new SpannableString(content);
                    styleText.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.tip)),
                            startIndex, end_index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    styleText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, end_index,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    styleText.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.tip)), end_index + 3,
                            end_index + 3 + length2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    styleText.setSpan(new StyleSpan(Typeface.BOLD), end_index + 3, end_index + 3 + length2,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.cashAndCouponBackView.setText(styleText);
                // The expand arrow appears only when there is a cashback description to reveal.
                if (!StringUtils.isEmpty(cashBackDescription)) {
                    holder.cashBackImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.cashBackImageView.setVisibility(View.GONE);
                }
                // Holder and description are stored as keyed tags for the layout_cashback click
                // toggle.
                holder.cashBackLayout.setTag(R.id.layout_cashback, holder);
                holder.cashBackLayout.setTag(R.id.txt_product_detail_cashback_desc, cashBackDescription);
                holder.cashBackLayout.setOnClickListener(this);
            }
        }
    }

    /**
     * Shows the plain summary when it is non-empty; otherwise the recommendation block, whose text
     * is every recommendation summary followed by a comma, e.g. "a" and "b" give "a,b,". A null
     * view is skipped and a null list leaves the content text as it was.
     */
    protected void bindProductRecommendInfo(View recommendView, String summary, List<Recommendation> recommendations) {
        int position = 0;
        if (recommendView != null) {
            ProductRecommendViewHolder recommendViewHolder;
            // The holder is built on the first call and kept as the view's tag.
            if (recommendView.getTag() == null) {
                recommendViewHolder = new ProductRecommendViewHolder(this);
                recommendViewHolder.recommendContentOld = (TextView) recommendView
                        .findViewById(R.id.txt_product_detail_reason);
                recommendViewHolder.recommendation = recommendView
                        .findViewById(R.id.layout_product_detail_recommendation);
                recommendViewHolder.recommendTitle = (TextView) recommendView
                        .findViewById(R.id.txt_product_detail_recommendation_title);
                recommendViewHolder.recommendContent = (TextView) recommendView
                        .findViewById(R.id.txt_product_detail_recommendation_content);
                recommendView.setTag(recommendViewHolder);
            } else {
                recommendViewHolder = (ProductRecommendViewHolder) recommendView.getTag();
            }
            if (!StringUtils.isEmpty(summary)) {
                recommendViewHolder.recommendContentOld.setText(summary);
                recommendViewHolder.recommendContentOld.setVisibility(View.VISIBLE);
                recommendViewHolder.recommendation.setVisibility(View.GONE);
            } else {
                recommendViewHolder.recommendContentOld.setVisibility(View.GONE);
                recommendViewHolder.recommendation.setVisibility(View.VISIBLE);
                recommendViewHolder.recommendTitle.setText(R.string.product_detail_recommendation_title);
                if (recommendations != null) {
                    StringBuffer sb = new StringBuffer();
                    for (; position < recommendations.size(); position++) {
                        String reSummary = recommendations.get(position).getSummary();
                        sb.append(reSummary);
                        sb.append(",");
                    }
                    recommendViewHolder.recommendContent.setText(sb);
                }
            }

        }
    }

    /**
     * Fills image, start city, distance and satisfaction in the header; a null view is skipped,
     * and the holder is built once and then reused from the view's tag.
     */
    protected void bindProductHeaderInfo(View headerView, List<Image> images, int productType, float longtitude,
                                         float latitude, String startCityName, int rank, int count) {
        if (headerView != null) {
            ProductHeaderViewHolder headerViewHolder;
            if (headerView.getTag() == null) {
                headerViewHolder = new ProductHeaderViewHolder(this);
                headerViewHolder.productHeaderImageView = (RatioImageView) headerView
                        .findViewById(R.id.iv_product_detail_header);
                // Image sized from a 2 by 1 ratio.
                headerViewHolder.productHeaderImageView.setRatioFromSize(2, 1);
                headerViewHolder.startCityView = (TextView) headerView
                        .findViewById(R.id.txt_product_detail_start_city);
                headerViewHolder.dividerLineView = headerView
                        .findViewById(R.id.mark_view_product_detail_header);
                headerViewHolder.distanceView = (TextView) headerView
                        .findViewById(R.id.txt_product_detail_distance);
                headerViewHolder.satisfactionView = (TextView) headerView
                        .findViewById(R.id.txt_product_detail_satisfaction);
                headerView.setTag(headerViewHolder);
            } else {
                headerViewHolder = (ProductHeaderViewHolder) headerView.getTag();
            }
            // set product image
            if (images != null && images.size() > 0 && !StringUtils.isEmpty(images.get(0).getBimage())) {
                PicassoUtilDelegate.loadImage(this, images.get(0).getBimage(), headerViewHolder.productHeaderImageView);
            }
            // set start city
            if (!StringUtils.isEmpty(startCityName)) {
                headerViewHolder.startCityView.setVisibility(View.VISIBLE);
                headerViewHolder.dividerLineView.setVisibility(View.VISIBLE);
                headerViewHolder.startCityView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.product_detail_locate, 0, 0, 0);
                // Type 9 uses the theme_group_dep_city wording; all others use starting_place.
                if (productType == 9) {
                    headerViewHolder.startCityView.setText(getString(R.string.theme_group_dep_city, startCityName));
                } else {
                    headerViewHolder.startCityView.setText(getString(R.string.starting_place, startCityName));
                }
            } else {
                headerViewHolder.startCityView.setVisibility(View.GONE);
                headerViewHolder.dividerLineView.setVisibility(View.GONE);
            }
            // set distance
            if (AppSettings.latitude != 0 && AppSettings.longitude != 0
                    && longtitude != 0 && latitude != 0) {
                double distance = AppUtils.calculateDistance(AppSettings.longitude, AppSettings.latitude,
                        longtitude, latitude);
                headerViewHolder.distanceView.setText(getString(R.string.product_detail_distance,
                        String.valueOf(Math.round(distance))));
            } else {
                headerViewHolder.distanceView.setText(R.string.product_detail_distance_unknown);
            }

            // set guest satisfaction
            if (rank == 0) {
                headerViewHolder.satisfactionView.setText(getString(R.string.my_order_trip_rating, 100));
            } else {
                headerViewHolder.satisfactionView.setText(getString(R.string.my_order_trip_rating, rank));
            }
        }
    }

    /**
     * Fills the start-date title, dates and price; a null layout is skipped, and the holder is
     * built once and then reused from the layout's tag.
     */
    protected void bindProductDateInfo(View mStartDateLayout, List<ProductDateInfo> productDateInfos) {
        if (mStartDateLayout != null) {
            ProductDateViewHolder startDateViewHolder;
            if (mStartDateLayout.getTag() == null) {
                startDateViewHolder = new ProductDateViewHolder(this);
                startDateViewHolder.startDateTitle = (TextView) mStartDateLayout
                        .findViewById(R.id.txt_product_detail_start_dates_title);
                startDateViewHolder.startDateContent = (TextView) mStartDateLayout
                        .findViewById(R.id.txt_product_detail_start_dates_content);
                startDateViewHolder.startDatePrice = (TextView) mStartDateLayout
                        .findViewById(R.id.txt_product_detail_start_dates_price);
                mStartDateLayout.setTag(startDateViewHolder);
            } else {
                startDateViewHolder = (ProductDateViewHolder) mStartDateLayout.getTag();
            }
            if (productDateInfos != null && productDateInfos.size() != 0) {
                // The title shows the number of dates, e.g. 6 dates give "6".
                String countText = String.valueOf(productDateInfos.size());
                startDateViewHolder.startDateTitle.setText(getString(R.string.product_detail_start_dates_title,
                        countText));
                StringBuffer sb = new StringBuffer();
                // Five or more dates show the first two, "...", then the last, each as characters
                // 5 to 9 of the plan date and separated by three spaces; plan dates need at least
                // 10 characters.
                if (productDateInfos.size() >= 5) {
                    for (int i = 0; i < 2; i++) {
                        sb.append(productDateInfos.get(i).getPlanDate().substring(5, 10));
                        sb.append("   ");
                    }
                    sb.append("...   ").append(
                            productDateInfos.get(productDateInfos.size() - 1).getPlanDate().substring(5, 10));
                    startDateViewHolder.startDateContent.setText(sb);
                } else if (productDateInfos.size() == 1) {
                    sb.append(productDateInfos.get(0).getPlanDate());
                    String priceText = getString(R.string.price, String.valueOf(productDateInfos
                            .get(0).getAdultPrice()));
                    startDateViewHolder.startDateContent.setText(sb);
                    startDateViewHolder.startDatePrice.setVisibility(View.VISIBLE);
                    startDateViewHolder.startDatePrice.setText(priceText);
                } else {
                    // Two to four dates show all of them, cut the same way and separated by three
                    // spaces; the price keeps its earlier visibility.
                    for (int i = 0; i < productDateInfos.size() - 1; i++) {
                        sb.append(productDateInfos.get(i).getPlanDate().substring(5, 10));
                        sb.append("   ");
                    }
                    sb.append(productDateInfos.get(productDateInfos.size() - 1).getPlanDate()
                            .substring(5, 10));
                    startDateViewHolder.startDateContent.setText(sb);
                }
            } else {
                // Null or empty lists show a count of "0" and hide the price.
                startDateViewHolder.startDateTitle.setText(getString(R.string.product_detail_start_dates_title, "0"));
                startDateViewHolder.startDatePrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Id of the ViewStub inside layout_product_digest; also the tag key under which the digest is
     * stored on the list.
     */
    public abstract int getProductSummaryViewId();

    @Override
    public View getProductSummaryView() {
        // Inflated once, and later calls return the same view; mDetailExpandableListView must
        // already exist, so initProductContainerView has to have run.
        if (mSummaryView == null) {
            // add digest container view
            mSummaryView = LayoutInflater.from(this).inflate(R.layout.layout_product_digest, null);
            int stubId = getProductSummaryViewId();
            ViewStub viewStub = (ViewStub) mSummaryView.findViewById(stubId);
            viewStub.inflate();
            mDetailExpandableListView.setTag(stubId, mSummaryView);
        }
        return mSummaryView;
    }

    /**
     * Fills title and price views; a null layout is skipped, and the holder is built once and then
     * reused from the layout's tag.
     */
    protected void bindProductTitleInfo(View productTitleLayout, String productTitle, int productPrice, int productOriginalPrice, boolean isPreSale, String productTag, Boolean isBtnDep) {
        if (productTitleLayout != null) {
            ProductTitleViewHolder productTitleViewHolder;
            if (productTitleLayout.getTag() == null) {
                productTitleViewHolder = new ProductTitleViewHolder(this);
                productTitleViewHolder.productTitleView = (TextView) productTitleLayout
                        .findViewById(R.id.txt_product_detail_title);
                productTitleViewHolder.productSubTitleView = (TextView) productTitleLayout
                        .findViewById(R.id.txt_product_detail_sub_title);
                productTitleViewHolder.preferentialTypeView = (TextView) productTitleLayout
                        .findViewById(R.id.txt_product_price_type);
                productTitleViewHolder.preferentialPriceView = (TextView) productTitleLayout
                        .findViewById(R.id.txt_product_detail_price);
                productTitleViewHolder.originalPriceView = (TextView) productTitleLayout
                        .findViewById(R.id.txt_product_detail_original_price);
                productTitleViewHolder.originalPriceCancelDivider = productTitleLayout
                        .findViewById(R.id.line_product_detail_original_price_cancel);
                productTitleLayout.setTag(productTitleViewHolder);
            } else {
                productTitleViewHolder = (ProductTitleViewHolder) productTitleLayout.getTag();
            }
            // set product title
            if (StringUtils.isEmpty(productTitle)) {
                productTitleViewHolder.productTitleView.setText(null);
            } else {
                productTitleViewHolder.productTitleView.setText(productTitle);
            }

            // Both prices must be non-zero; otherwise the type text shows txt_no_price and the
            // price views keep their earlier content.
            if (productOriginalPrice != 0 && productPrice != 0) {
                // set product premium type
                if (isBtnDep) {
                    productTitleViewHolder.preferentialTypeView.setText(R.string.product_detail_premium_type);
                } else {
                    productTitleViewHolder.preferentialTypeView.setText(R.string.self_driving_ticket_theme_bargain);
                }
                // Equal prices hide the original price and its cancel divider.
                if (productOriginalPrice == productPrice) {
                    productTitleViewHolder.originalPriceView.setVisibility(View.GONE);
                    productTitleViewHolder.originalPriceCancelDivider.setVisibility(View.GONE);
                } else {
                    productTitleViewHolder.originalPriceView.setVisibility(View.VISIBLE);
                    productTitleViewHolder.originalPriceCancelDivider.setVisibility(View.VISIBLE);
                    productTitleViewHolder.originalPriceView.setText(getString(R.string.yuan, productOriginalPrice));
                }
                // set product price
                String price = getString(R.string.product_detail_preferential_price, productPrice);
                Spannable priceStyle = new SpannableString(price);
                // Price is highlighted from two characters before getTextIndex(true) to
                // getTextIndex(false), in the tip color, 22 dip and bold.
                int start_index = AppUtils.getTextIndex(price, 0, true) - 2;
                int end_index = AppUtils.getTextIndex(price, 0, false);
                priceStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tip)), start_index,
                        end_index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                priceStyle.setSpan(new AbsoluteSizeSpan(22, true), start_index, end_index,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                priceStyle.setSpan(new StyleSpan(Typeface.BOLD), start_index, end_index,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                productTitleViewHolder.preferentialPriceView.setText(priceStyle);
            } else {
                productTitleViewHolder.preferentialTypeView.setText(R.string.txt_no_price);
            }
        }
    }

    /**
     * Scales height from 0 to scale while width stays 1, pivoting on the bottom center; fillAfter
     * keeps the final size, e.g. scale 3 over 100 ms leaves the view three times its height.
     */
    public Animation scaleAnimation(float scale, long millis) {
        Animation animation = new ScaleAnimation(1, 1, 0.0f, scale, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(millis);
        animation.setFillAfter(true);
        animation.startNow();
        return animation;
    }

    /**
     * Moves the view vertically from 0 to toY pixels and keeps it there, e.g. -10 leaves it 10 px
     * higher.
     */
    public Animation translateAnimation(float toY, long millis) {
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, toY);
        animation.setDuration(millis);
        animation.setFillAfter(true);
        animation.startNow();
        return animation;
    }

    /**
     * Show or hide the booking buttons at the bottom
     * @param isProductCanPurchase
     * @param isRetailProduct
     */
    protected void updateFooterView(boolean isProductCanPurchase, boolean isRetailProduct) {

        // When not purchasable the whole bottom bar is hidden. Retail products relabel the phone
        // button and hide online booking; others show online booking with a click listener. Phone
        // booking gets a listener in both purchasable cases.
        if (isProductCanPurchase) {
            boolean isBtnDep = true;
            if (isRetailProduct) {
                TextView phoneGroupBtn = (TextView) findViewById(R.id.txt_phone_group);
                phoneGroupBtn.setText(R.string.phone_group);
                isBtnDep = false;
            }

            View bookNowLayout = findViewById(R.id.txt_net_booking);
            if (isBtnDep) {
                bookNowLayout.setOnClickListener(this);
                bookNowLayout.setVisibility(View.VISIBLE);
            } else {
                bookNowLayout.setVisibility(View.GONE);
            }
            findViewById(R.id.txt_phone_booking).setOnClickListener(this);
        } else {
            View bottomLayout = findViewById(R.id.layout_bottom);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Header subtitle; an empty result hides the subtitle view.
     */
    public abstract String getSubTitleStr(int productId, int productType);

    /**
     * Creates the popup on first use; showing is skipped when it is already visible.
     */
    protected void showPhoneCallPopupWindow(View view) {
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createPriceWindow(this, mProductId, mProductType);
        }

        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, view);
        }
    }

    /**
     * Sets the route adapter and extra-page status; the list is refreshed and expanded only while
     * the route tab (mode 1) is shown.
     */
    protected void setRouteDetailAdapter(ExpandableBaseAdapter baseAdapter, int status) {
        if (mProductDetailAdapter != null) {
            mProductDetailAdapter.setExtraAdapter(baseAdapter);
            mProductDetailAdapter.setExtraPage(status);
            if (mProductDetailAdapter.getMode() == 1) {
                mProductDetailAdapter.notifyDataSetChanged();
                expandChildView();
            }
        }
    }

    /**
     * When false the favorite button is hidden in initHeaderView.
     */
    protected abstract boolean isFavoriteBtnVisible();

    protected void startGroupTermActivity() {
        // A term request is already running; the click is ignored until a term callback resets the
        // flag.
        if (isLoadingCalendarInfo) {
            return;
        }
        if (mProductTermProcessor == null) {
            // Without a term processor the booking screen opens directly with null data, but only
            // if the detail had plan dates and the subclass returned an intent.
            mProductTermProcessor = getProductTermProcessor();
            if (mProductTermProcessor == null) {
                Intent intent = getBookActivityIntent(null, mBookInfo);
                if (hasTermDate && intent != null) {
                    startActivityForResult(intent, 1);
                }
                return;
            }
            mProductTermProcessor.registerListener(this);
        }
        // The progress dialog and flag stay until onProductDetailTermLoaded or
        // onProductDetailTermLoadedFail.
        showProgressDialog(R.string.please_wait);
        isLoadingCalendarInfo = true;
        mProductTermProcessor.load(getTermProcessorInput(mProductId, mProductType));

    }
}
