/*
 * Shows the detail page of a limited-time sale product and lets the user open its sub-pages, share
 * it, call, join group chat or go on to booking. The ProductOrder from the intent is the shared
 * state: initData requests the detail by its product id through LastMinuteDetailProcessor, and
 * this activity, registered as its listener, receives onLastMinuteDetailLoaded or
 * onLastMinuteLoadFailed. bindDetailView copies route id, plan dates, prices, counts and the
 * purchase flag into that order and fills every section; click handlers then pass the order on to
 * other pages, and results for request code 1 replace it. onResume and onPause pair up the
 * group-chat receiver, page timing and footer state, while pull-scrolling shifts the main image.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.activity.GroupChatChannelListActivity;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.Image;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.model.entity.productdetail.Promotion;
import com.veltezo.selfdriving.model.entity.productdetail.Recommendation;
import com.veltezo.selfdriving.model.entity.promotiondetail.LastMinuteDetailInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.LastMinuteDetailCallback;
import com.veltezo.selfdriving.processor.LastMinuteDetailProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.RecommendationAdapter;
import com.veltezo.selfdriving.ui.adapter.RouteInfoAdapter;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.ui.customview.CustomerScrollView;
import com.veltezo.selfdriving.ui.customview.SharePopup;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.NotificationHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

/**
 * 限时抢购详情
 */
public class LastMinuteDetailActivity extends BaseActivity implements
        com.handmark.pulltorefresh.library.PullToRefreshScrollView2.OnScrollChangedListener, LastMinuteDetailCallback {

    /**
     * Log tag used when unregistering the group-chat receiver fails in onPause.
     */
    private static final String TAG = LastMinuteDetailActivity.class.getSimpleName();
    
    /**
     * 产品订单对象
     */
    ProductOrder mProductOrder;
    
    /**
     * 头部标题
     */
    private TextView mHeaderTitleTextView;
    
    /**
     * 从推送通知进入
     */
    private boolean isFromNotification;

    /**
     * The product's source from the detail (2: sold through the consultants), handed on to the
     * reviews, route and departure pages as "product_source".
     */
    private int mProductSource;
    
    /**
     * 拉起电话的popwindow
     */
    private PopupWindow mPhoneCallPopWindow;

    /**
     * Promotion row. setPromotionView hides it when the detail has no promotions. A click on it,
     * on mPreferentialCountView or on mPreferentialDescView toggles the promotion description in
     * one shared case of onClick.
     */
    private View mPreferentialView;
    /**
     * 优惠描述按钮
     */
    private View mPreferentialDescView;
    /**
     * 优惠选项
     */
    private View mPreferentialCountView;
    /**
     * 优惠
     */
    private TextView mPreferentialTextView;
    /**
     * 优惠内容
     */
    private TextView mPreferentialContentView;
    
    /**
     * 优惠描述
     */
    private TextView mPreferentialDescTextView;
    /**
     * 优惠描述箭头
     */
    private View mPreferentialDescArrowView;
    
    /**
     * 套餐返现
     */
    private View mCashBackView;
    /**
     * 套餐返现内容
     */
    private TextView mCashBackContentView;
    
    /**
     * 返现描述箭头
     */
    private View mCashBackArrowView;
    /**
     * 返现描述
     */
    private TextView mCashBackPromptTextView;
    /**
     * 返现图标
     */
    private ImageView mImageView;
    
    /**
     * 产品标题
     */
    private TextView mProductTitleView;
    
    /**
     * 目的地
     */
    private TextView mProductTypeView;
    
    /**
     * 出发城市
     */
    private TextView mStartCityView;
    
    /**
     * 分享
     */
    private ImageView mShareView;

    /**
     * 分享菜单
     */
    SharePopup mShareMenu;
    
    /**
     * 底部标题
     */
    private TextView mBottomView;
    
    /**
     * 成人折扣
     */
    private TextView mAdultDiscountView;
    
    /**
     * 儿童折扣
     */
    private TextView mChildDiscountView;
    
    /**
     * 成人价格
     */
    private TextView mAdultPriceView;
    
    /**
     * 成人原价
     */
    private TextView mAdultOriginalPriceView;
    
    /**
     * 儿童价格
     */
    private TextView mChildPriceView;
    
    /**
     * 儿童原价
     */
    private TextView mChildOriginalPriceView;

    /**
     * 儿童价格
     */
    private View mChildPriceLayout;
    
    /**
     * 组团期
     */
    private View mGroupTermLayout;
    
    /**
     * 出团日期标题
     */
    private TextView mGroupTermTitleView;
    
    /**
     * 出团日期
     */
    private TextView mGroupTermView;
    
    /**
     * 剩余数量和时间
     */
    private TextView mLeftCountAndTimeViewView;
    
    /**
     * 剩余数量
     */
    private TextView mSurplusCountView;
    
    /**
     * 满意度点评
     */
    private View mSatisfactionCommentLayout;
    
    /**
     * 满意度百分百
     */
    private TextView mSatisfactionView;
    
    /**
     * 点评条数和点评人数
     */
    private TextView mMemberAndCommentCountView;
    
    /**
     * 行程概要
     */
    private View mRouteDetailLayout;
    
    /**
     * 行程概要信息
     */
    private ListView mRouteSummaryView;

    /**
     * 在线问答
     */
    private View mRemarkLayout;

    /**
     * 费用说明
     */
    private View mCostInstructionLayout;

    /**
     * 分割线
     */
    private View mDividerTwo;
    /**
     * 出发地
     */
    private View mDespartureLayout;

    /**
     * 预定须知
     */
    private View mBookNoticeLayout;

    /**
     * 底部按钮
     */
    private View mBottomLayout;
    /**
     * 拨打电话
     */
    private View mCallView;

    /**
     * 问答标题
     */
    private TextView mRemarkTitleView;
    /**
     * 立即预订
     */
    private View mBookNowView;
    
    /**
     * 透明图
     */
    private View mTransparentImageView;
    
    /**
     * 主图
     */
    RatioImageView mLoadableImageView;
    
    /**
     * 限时抢购产品推荐
     */
    private View mProductRecommendLayout;

    /**
     * 限时抢购产品推荐内容
     */
    private TextView mProductRecommendView;
    
    /**
     * 限时抢购产品推荐列表
     */
    private ListView mProductRecommendListView;
    
    /**
     * 限时抢购产品推荐适配器
     */
    private RecommendationAdapter mProductRecommendAdapter;

    /**
     * 行程概要适配器
     */
    private RouteInfoAdapter mRouteSummaryAdapter;

    /**
     * ScrollView对象
     */
    private PullToRefreshScrollView2 mPullToRefreshView;

    /**
     * 处理限时抢购详情数据请求的逻辑对象
     */
    private LastMinuteDetailProcessor mLastMinuteDetailProcessor;

    /**
     * 问答数量
     */
    private int mRemarkCount; 

    /**
     * get contentlayout
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_last_minute_detail;
    }

    /**
     * get intent data
     */
    @Override
    protected void getIntentData() {
        // The 'productOrder' extra must hold a ProductOrder. initData reads its product id right
        // away, and every sub-page launch sends this same object on.
        super.getIntentData();
        Intent intent = getIntent();
        mProductOrder = (ProductOrder) intent.getSerializableExtra("productOrder");
        // Defaults to false when the extra is absent. When true, back navigation opens the home
        // tab, and screenTracker resets tracking before recording the page.
        isFromNotification = intent.getBooleanExtra("lastminutefromnotification", false);
        if (isFromNotification) { // 从推送通知进入时清除通知
            NotificationHelper.getInstance().clearNotifications();
        }
    }

    /**
     * init content view
     */
    @Override
    protected void initContentView() {
        super.initContentView();

        mLoadableImageView = (RatioImageView) findViewById(R.id.riv_last_minute_detail_main_drawable);
        mLoadableImageView.setRatioFromSize(4, 3);

        // The image starts shifted up by an eighth of the screen width. onScrollChanged uses the
        // same base offset, so pulling starts from this position. Example: width 800 gives a top
        // margin of -100.
        ViewGroup.MarginLayoutParams mainImageViewLp = (ViewGroup.MarginLayoutParams) mLoadableImageView
                .getLayoutParams();
        // 设置图片距离顶部的边距
        mainImageViewLp.setMargins(0, -(AppSettings.getScreenWidth() / 8), 0, 0);
        mLoadableImageView.setLayoutParams(mainImageViewLp);
        
        mTransparentImageView = findViewById(R.id.v_last_minute_detail_transparent);
        // The transparent view is half of getScreenWidth() tall. Example: 800 gives 400.
        mTransparentImageView.getLayoutParams().height = AppSettings.getScreenWidth()
                * 1 / 2;

        mProductTypeView = (TextView) findViewById(R.id.tv_last_minute_detail_destination);
        mStartCityView = (TextView) findViewById(R.id.tv_last_minute_detail_start_city);
        mShareView = (ImageView) findViewById(R.id.iv_last_minute_detail_share);
        mShareView.setOnClickListener(this);
        mProductTitleView = (TextView) findViewById(R.id.tv_last_minute_detail_title);
        // A tap on the group chat row goes to the rl_group_chat case in onClick, which opens
        // either the channel list or the login page.
        findViewById(R.id.rl_group_chat).setOnClickListener(this);
        mAdultDiscountView = (TextView) findViewById(R.id.tv_last_minute_detail_adultdiscount);
        mAdultPriceView = (TextView) findViewById(R.id.tv_last_minute_detail_adultprice);
        mAdultOriginalPriceView = (TextView) findViewById(R.id.tv_last_minute_detail_adultoriginalprice);
        // OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags crosses out the original price
        // and keeps any flags already set. The child original price below gets the same treatment.
        mAdultOriginalPriceView.getPaint().setFlags(mAdultOriginalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mChildPriceLayout = findViewById(R.id.rl_last_minute_detail_child_price_layout);
        mChildDiscountView = (TextView) findViewById(R.id.tv_last_minute_detail_childdiscount);
        mChildPriceView = (TextView) findViewById(R.id.tv_last_minute_detail_childprice);
        mChildOriginalPriceView = (TextView) findViewById(R.id.tv_last_minute_detail_childoriginalprice);
        mChildOriginalPriceView.getPaint().setFlags(mChildOriginalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mPreferentialView = findViewById(R.id.rl_last_minute_detail_promotionlayout);
        mPreferentialCountView = findViewById(R.id.rl_last_minute_detail_promotion_count);
        mPreferentialTextView = (TextView) findViewById(R.id.tv_last_minute_detail_preferentialtext);
        mPreferentialContentView = (TextView) findViewById(R.id.tv_last_minute_detail_preferentialcontent);
        mPreferentialDescView = findViewById(R.id.iv_last_minute_detail_preferentialdescicon);
        mPreferentialDescArrowView = findViewById(R.id.last_minute_detail_preferential_text_arrow);
        mPreferentialDescTextView = (TextView) findViewById(R.id.last_minute_detail_preferential_desc_text);
        mCashBackView = findViewById(R.id.rl_last_minute_detail_promotion_cashback);
        mCashBackContentView = (TextView) findViewById(R.id.tv_last_minute_detail_sashback);
        mImageView = (ImageView) findViewById(R.id.iv_last_minute_detail_cashback);
        mCashBackArrowView = findViewById(R.id.last_minute_detail_cashback_text_arrow);
        mCashBackPromptTextView = (TextView) findViewById(R.id.last_minute_detail_cashback_desc_text);

        mGroupTermLayout = findViewById(R.id.ll_last_minute_detail_term_layout);
        mGroupTermTitleView = (TextView) findViewById(R.id.tv_last_minute_detail_term_time_title);
        mGroupTermView = (TextView) findViewById(R.id.tv_last_minute_detail_term_time);
        mSurplusCountView = (TextView) findViewById(R.id.last_minute_detail_surplus_count);


        mSatisfactionCommentLayout = findViewById(R.id.rl_last_minute_detail_satisfaction_layout);
        mSatisfactionView = (TextView) findViewById(R.id.tv_last_minute_detail_satisfaction);
        mMemberAndCommentCountView = (TextView) findViewById(R.id.tv_last_minute_detail_member_comment);

        mProductRecommendLayout = findViewById(R.id.ll_last_minute_detail_product_recommend_layout);
        mProductRecommendView = (TextView) findViewById(R.id.tv_last_minute_detail_product_recommend);
        mProductRecommendListView = (CustomerListView) findViewById(R.id.lv_last_minute_detail_product_recommend);
        
        // Both adapters are attached empty here and are filled in bindDetailView once the detail
        // arrives.
        mProductRecommendAdapter = new RecommendationAdapter(this);
        mProductRecommendListView.setAdapter(mProductRecommendAdapter);

        mRouteDetailLayout = findViewById(R.id.rl_last_minute_detail_route_detail_layout);
        mRouteSummaryView = (CustomerListView) findViewById(R.id.lv_last_minute_detail_route_detail);
        mRouteSummaryAdapter = new RouteInfoAdapter(this);
        mRouteSummaryView.setAdapter(mRouteSummaryAdapter);

        mRemarkLayout = findViewById(R.id.ll_last_minute_detail_remark_layout);
        mRemarkTitleView = (TextView) findViewById(R.id.tv_last_minute_detail_remark_title);
        mCostInstructionLayout = findViewById(R.id.rl_last_minute_detail_cost_instruction_layout);

        mDividerTwo = (View)findViewById(R.id.view_divider_two);
        mDespartureLayout = findViewById(R.id.rl_last_minute_detail_departure_layout);
        mBookNoticeLayout = findViewById(R.id.rl_last_minute_detail_book_notice_layout);

        mPullToRefreshView = (PullToRefreshScrollView2) findViewById(R.id.pull_refresh_last_minute_detail_scrollview);
        // Scroll changes come back to onScrollChanged, which moves the main image within the pull
        // limit set on the next line.
        mPullToRefreshView.setOnScrollChangedListener(this);
        // 设置最大下拉距离
        mPullToRefreshView.setMaximumPullScroll(AppSettings.getScreenWidth() / 4);

        // Both load callbacks call onRefreshComplete, so the pull indicator ends whether the
        // request succeeds or fails.
        mPullToRefreshView.setOnRefreshListener(new LastMinuteRefreshListener(this));
        CustomerScrollView customerScrollView = (CustomerScrollView) mPullToRefreshView.getRefreshableView();
        customerScrollView.setScrollListener(new LastMinuteHeaderScrollListener(this));

        // All these views share the activity as click listener, and onClick tells them apart by
        // view id. The three promotion views land in one toggle case, and the term layout and the
        // book-now button share jumpToChooseGroupTerm.
        setOnClickListener(mPreferentialCountView, mCashBackView, mPreferentialView, mGroupTermTitleView,
                mSatisfactionCommentLayout, mRouteDetailLayout, mRemarkLayout, mCostInstructionLayout,
                mDespartureLayout, mBookNoticeLayout, mPreferentialDescView, mGroupTermLayout);
        // 数据加载完成前禁用点击
        setOnClickDisable(mSatisfactionCommentLayout, mRouteDetailLayout, mRemarkLayout, mCostInstructionLayout,
                mDespartureLayout, mBookNoticeLayout);

    }

    /**
     * initdata
     */
    @Override
    protected void initData() {
        super.initData();
        // Both onLastMinuteDetailLoaded and onLastMinuteLoadFailed dismiss the progress dialog
        // shown here.
        DialogHelper.showProgressDialog2(this, R.string.switch_product_loading);
        // Purchase stays off until the detail reports its own flag. Because of this,
        // resetFooterView, which also runs in onResume, hides the booking bar before any data has
        // arrived.
        mProductOrder.setCanPurchase(false);

        // The processor keeps this activity as its listener. onDestroy releases it.
        mLastMinuteDetailProcessor = new LastMinuteDetailProcessor(this);
        mLastMinuteDetailProcessor.registerListener(this);

        // 初始化分享插件
        mShareMenu = new SharePopup(this);
        // 设置参数
        mShareMenu.setProductId(mProductOrder.getmProductId());
        mShareMenu.setProductType(7);
        // 加载产品详情
        loadLastMinuteDetail(mProductOrder.getmProductId(), false);
    }

    /**
     *  init footer view
     */
    @Override
    protected void initFooterView() {
        super.initFooterView();
        // Only the views and click handling are prepared here. resetFooterView sets the visibility
        // of the bottom bar from the order's purchase flag.
        mBookNowView = findViewById(R.id.rl_last_minute_detail_booknow);
        mCallView = findViewById(R.id.rl_common_bottom_call);
        mBottomLayout = findViewById(R.id.rl_last_minute_detail_bottom_layout);
        mBottomView = (TextView) findViewById(R.id.tv_common_bottom_title);
        mBottomView.setText(R.string.last_minute_product_traffic_insurance);
        setOnClickListener(mBookNowView, mCallView);
    }

    /**
     * initHeaderView
     */
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mHeaderTitleTextView = (TextView) findViewById(R.id.tv_title);
        mHeaderTitleTextView.setText(R.string.text_item_product);
    }

    /**
     * 加载限时抢购详情信息
     * @param id
     *            产品ID
     */
    final void loadLastMinuteDetail(int id, boolean showDialog) {
        // Only the id goes to the processor. The reply reaches this activity through
        // onLastMinuteDetailLoaded or onLastMinuteLoadFailed, and both of them also end the
        // pull-refresh indicator and the progress dialog.
        mLastMinuteDetailProcessor.requestLastMinuteDetail(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remark, journey, departure and group-term pages all use request code 1. With
        // RESULT_OK, the returned ProductOrder replaces the current one, so later launches and
        // booking see what was chosen there, such as a plan date. The views on this page are not
        // rebound.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    mProductOrder = (ProductOrder) data.getSerializableExtra("productOrder");
                }
                break;
            default:
                break;
        }
    }

    // 从通知进入时回退到主页
    @Override
    public void onBackPressed() {
        // From a notification, the home tab is opened and this activity finished before the normal
        // back handling in super.onBackPressed runs. Otherwise only the normal handling runs.
        if (isFromNotification) {
            jumpToHomeActivity(HomeTabType.HOME);
            finish();
        }
        super.onBackPressed();
    }

    /**
     * 点击事件选择
     */
    @Override
    public void onClick(View v) {
        // The cases that start a page share one Intent. The back button returns early, so it is
        // the only id that skips the super.onClick call at the end.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                if (isFromNotification) {
                    jumpToHomeActivity(HomeTabType.HOME);
                }
                finish();
                return;
            case R.id.rl_last_minute_detail_book_notice_layout:
                intent.setClass(LastMinuteDetailActivity.this, ScheduleNotesActivity.class);
                // Schedule notes, fee description and Q&A receive the route id from the detail
                // under the 'productId' key. Their rows therefore stay disabled until a detail has
                // been bound.
                intent.putExtra("productType", mProductOrder.getmProductType());
                intent.putExtra("productId", mProductOrder.getmRouteId());
                startActivity(intent);
                break;
            case R.id.rl_last_minute_detail_cost_instruction_layout:
                intent.setClass(LastMinuteDetailActivity.this, FeeDescriptionActivity.class);
                intent.putExtra("productType", mProductOrder.getmProductType());
                intent.putExtra("productId", mProductOrder.getmRouteId());
                startActivity(intent);
                break;
            case R.id.rl_last_minute_detail_satisfaction_layout:
                intent.setClass(LastMinuteDetailActivity.this, RemarkActivity.class);
                // The order is marked with source 2, and the detail's own source goes separately
                // as 'product_source'. The page is started for result so that its returned order
                // can replace this one in onActivityResult.
                mProductOrder.setmProductSource(2);
                intent.putExtra("productOrder", mProductOrder);
                intent.putExtra("product_source", mProductSource);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_last_minute_detail_route_detail_layout:
                intent.setClass(LastMinuteDetailActivity.this, ProductJourneyActivity.class);
                mProductOrder.setmProductSource(2);
                intent.putExtra("productOrder", mProductOrder);
                intent.putExtra("product_source", mProductSource);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_last_minute_detail_remark_layout:
                // mRemarkCount holds the question count from the last bound detail. At zero, a
                // toast is shown instead of opening an empty Q&A page.
                if (mRemarkCount == 0) { 
                    Toast.makeText(LastMinuteDetailActivity.this, this.getResources()
                            .getString(R.string.qa_no_data_toast),
                            Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(LastMinuteDetailActivity.this, QAOnlineActivity.class);
                    intent.putExtra("productType", mProductOrder.getmProductType());
                    intent.putExtra("productId", mProductOrder.getmRouteId());
                    startActivity(intent);
                }
                break;
            case R.id.rl_last_minute_detail_departure_layout:
                intent.setClass(LastMinuteDetailActivity.this, DespatureActivity.class);
                mProductOrder.setmProductSource(2);
                intent.putExtra("productOrder", mProductOrder);
                intent.putExtra("product_source", mProductSource);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_common_bottom_call:
                // The call popup is created once and then reused. The tracking calls below record
                // the call tap.
                showPhoneCallPopupWindow(v);
                ToastUtils.trackEvent(LastMinuteDetailActivity.this,
                        getString(R.string.lastminute_product_detail_category),
                        getString(R.string.lastminute_product_detail_action),
                        getString(R.string.lastminute_product_detail_call));
                ToastUtils.trackCounts(LastMinuteDetailActivity.this, 1,
                        1, 0, 0);
                break;
            case R.id.rl_last_minute_detail_booknow:
                ToastUtils.trackEvent(LastMinuteDetailActivity.this,
                        getString(R.string.lastminute_product_detail_category),
                        getString(R.string.lastminute_product_detail_action),
                        getString(R.string.lastminute_product_detail_purchase));
                // Booking and the group-term row both go to jumpToChooseGroupTerm, which does
                // nothing unless the term block is visible.
                jumpToChooseGroupTerm();
                break;
            case R.id.ll_last_minute_detail_term_layout:
                jumpToChooseGroupTerm();
                break;
            case R.id.iv_last_minute_detail_share:
                // Both share icons open the same popup, anchored on whichever view was tapped. The
                // popup's product id, image and title are set in initData and bindDetailView.
                mShareMenu.show(v);
                break;
            case R.id.iv_common_header_share_img:
                mShareMenu.show(v);
                break;
            case R.id.rl_last_minute_detail_promotionlayout:
            case R.id.rl_last_minute_detail_promotion_count:
            case R.id.iv_last_minute_detail_preferentialdescicon:
                // The arrow's visibility serves as the open or closed state. An open description
                // always closes. A closed one opens only when its text is non-empty, so a
                // promotion without a description never shows an empty box.
                if (mPreferentialDescArrowView.getVisibility() == View.VISIBLE) {
                    mPreferentialDescArrowView.setVisibility(View.GONE);
                    mPreferentialDescTextView.setVisibility(View.GONE);
                } else if (!StringUtils.isEmpty(mPreferentialDescTextView.getText().toString())) {
                    mPreferentialDescArrowView.setVisibility(View.VISIBLE);
                    mPreferentialDescTextView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_last_minute_detail_promotion_cashback:
                // This is the same toggle as the promotion description, applied to the cash-back
                // description set in setCashBackView.
                if (mCashBackArrowView.getVisibility() == View.VISIBLE) {
                    mCashBackArrowView.setVisibility(View.GONE);
                    mCashBackPromptTextView.setVisibility(View.GONE);
                } else if (!StringUtils.isEmpty(mCashBackPromptTextView.getText().toString())) {
                    mCashBackArrowView.setVisibility(View.VISIBLE);
                    mCashBackPromptTextView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_group_chat:
                ToastUtils.trackEvent(LastMinuteDetailActivity.this,
                        getString(R.string.lastminute_product_detail_category),
                        getString(R.string.lastminute_product_detail_action),
                        getString(R.string.lastminute_product_detail_group));
                // When AppSettings.isVerboseLogging() is true, the channel list opens directly
                // with pending key 'product_detail'. Otherwise LoginActivity opens and receives
                // the channel list's class name under 'context_call_login'.
                if (AppSettings.isVerboseLogging()) {
                    intent = new Intent(LastMinuteDetailActivity.this, GroupChatChannelListActivity.class);
                    GroupChatSettings.setPendingKey("product_detail");
                    startActivity(intent);
                } else {
                    intent = new Intent(LastMinuteDetailActivity.this, LoginActivity.class);
                    intent.putExtra("context_call_login",
                            GroupChatChannelListActivity.class.getName());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
        // Every id except back reaches the base class handler after its own case has run.
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the processor that initData created and registered this activity with.
        mLastMinuteDetailProcessor.destroy();
    }

    @Override
    public void onLastMinuteDetailLoaded(LastMinuteDetailInfo lastMinuteDetailInfo) {
        // The refresh indicator and the dialog end first. A null detail changes nothing else, so
        // the rows disabled in initContentView stay disabled.
        mPullToRefreshView.onRefreshComplete();
        DialogHelper.dismissProgressDialog2(this);
        if (null != lastMinuteDetailInfo) {
            bindDetailView(lastMinuteDetailInfo);
            // The six sub-page rows accept clicks only after a successful bind, because their
            // handlers need the route id and source set there.
            setOnClickEnable(mSatisfactionCommentLayout, mRouteDetailLayout, mRemarkLayout, mCostInstructionLayout,
                    mDespartureLayout, mBookNoticeLayout);
        }
    }

    @Override
    public void onLastMinuteLoadFailed(HttpException exception) {
        // A failed load only ends the indicators. Any previously shown content stays, and the
        // sub-page rows keep whatever clickable state they had.
        DialogHelper.dismissProgressDialog2(this);
        mPullToRefreshView.onRefreshComplete();
    }

   /**
    * Copies the detail into mProductOrder and fills every section. Each pull refresh repeats this,
    * overwriting the order's prices, counts, plan dates and purchase flag, including any values an
    * order returned by another page carried. It ends by tracking the page view.
    */
   private void bindDetailView(LastMinuteDetailInfo lastMinuteDetailInfo) {
        mProductOrder.setmRouteId(lastMinuteDetailInfo.getRouteId());
        mProductSource = lastMinuteDetailInfo.getProductSource();
        mProductOrder.setmProductPlanDatesList(lastMinuteDetailInfo.getPlanDates());
        // With exactly one plan date, the order's plan date is preset to the detail's departure
        // time. With zero or several dates it is left unchanged.
        if (null != lastMinuteDetailInfo.getPlanDates() && 1 == lastMinuteDetailInfo.getPlanDates().size()) {
            mProductOrder.setmPlanDate(lastMinuteDetailInfo.getDepartureTime());
        }
        // The purchase flag drives resetFooterView now and again in onResume, and it also picks
        // the price colors further down.
        mProductOrder.setCanPurchase(lastMinuteDetailInfo.getCanPurchase());
        resetFooterView();

        //解析基础信息
        mProductOrder.setmProductName(lastMinuteDetailInfo.getProductName());
        // The product type arrives as a string. A value that is not a whole number makes
        // Integer.parseInt throw NumberFormatException, which stops the binding here.
        mProductOrder.setmProductType(Integer.parseInt(lastMinuteDetailInfo.getProductType()));

        // Type 1 shows the departure row, its divider and the route summary, and type 2 hides
        // them. Any other type leaves their visibility unchanged.
        if(mProductOrder.getmProductType() == 1) {
            mDividerTwo.setVisibility(View.VISIBLE);
            mDespartureLayout.setVisibility(View.VISIBLE);
            mRouteSummaryView.setVisibility(View.VISIBLE);
        } else if (mProductOrder.getmProductType() == 2) {
            mDividerTwo.setVisibility(View.GONE);
            mDespartureLayout.setVisibility(View.GONE);
            mRouteSummaryView.setVisibility(View.GONE);
        }

        // 设置产品标题
        mProductTitleView.setText(mProductOrder.getmProductName());
        // 设置目的地信息
        mProductTypeView.setText(lastMinuteDetailInfo.getCategory());
        // 设置出发地信息
        if (StringUtils.isEmpty(lastMinuteDetailInfo.getStartCity())) {
            mStartCityView.setVisibility(View.GONE);
        } else {
            mStartCityView.setText(this.getResources()
                    .getString(R.string.last_minute_detail_start_city, lastMinuteDetailInfo.getStartCity()));
            mStartCityView.setVisibility(View.VISIBLE);
        }
        // 设置主图
        if (null != lastMinuteDetailInfo.getImages() && !lastMinuteDetailInfo.getImages().isEmpty()) {
            String imageUrl = ((Image) lastMinuteDetailInfo.getImages().get(0)).getBimage();
            // 加载产品图片
            PicassoUtilDelegate.loadImage(this, imageUrl, mLoadableImageView);
            // 设置分享缩略图
            mShareMenu.setImageUrl(imageUrl);
        }

        // The adult count defaults to two, capped by the seats left: 5 left gives 2, 1 left gives
        // 1, and 0 left gives 0. The child count always starts at 0.
        mProductOrder.setmLeftCount(lastMinuteDetailInfo.getLeftCount());
        mProductOrder.setmAdultCount(mProductOrder.getmLeftCount()
                >= 2 ? 2 : mProductOrder
                .getmLeftCount());
        mProductOrder.setmChildCount(0);
        mProductOrder.setmLeftTime(lastMinuteDetailInfo.getLeftTime());

        // 设置成人价格
        mProductOrder.setmAdultPrice(lastMinuteDetailInfo.getAdultPromotionPrice());

        mAdultPriceView.setText(String.valueOf(mProductOrder.getmAdultPrice()));
        // 设置成人原价
        mAdultOriginalPriceView.setText(getResources()
                .getString(R.string.last_minute_product_adult_price, lastMinuteDetailInfo.getAdultPrice()));
        // 折扣率保留一位小数
        float adultDiscountFloat = (float) (lastMinuteDetailInfo.getAdultPromotionPrice() * 10)
                / lastMinuteDetailInfo.getAdultPrice();
        String adultDiscountString = null;

        if (lastMinuteDetailInfo.getAdultPrice() != 0) {
            adultDiscountString = String.format("%.1f", adultDiscountFloat);
        } else {
            adultDiscountString = "0";
        }

        mAdultDiscountView.setText(getResources().getString(R.string.last_minute_product_discount_text,
                adultDiscountString));

        // 设置儿童价格
        mProductOrder.setmChildPrice(lastMinuteDetailInfo.getChildPromotionPrice());

        mChildPriceView.setText(String.valueOf(mProductOrder.getmChildPrice()));

        // 设置儿童原价
        mChildOriginalPriceView.setText(getResources()
                .getString(R.string.last_minute_product_adult_price, lastMinuteDetailInfo.getChildPrice()));
        // 折扣率保留一位小数
        float childDiscountFloat = (float) (lastMinuteDetailInfo.getChildPromotionPrice() * 10)
                / lastMinuteDetailInfo.getChildPrice();

        String childDiscountString = null;

        if (lastMinuteDetailInfo.getChildPrice() != 0) {
            childDiscountString = String.format("%.1f", childDiscountFloat);
        } else {
            childDiscountString = "0";
        }

        mChildDiscountView.setText(getResources()
                .getString(R.string.last_minute_product_discount_text, childDiscountString));
        // 设置产品推荐信息
        String productRecommendContent = getRecommendationString(lastMinuteDetailInfo.getRawRecommendation());
        List<Recommendation> recommendation = lastMinuteDetailInfo.getRecommendation();
        if (!StringUtils.isEmpty(productRecommendContent)) {
            mProductRecommendLayout.setVisibility(View.VISIBLE);
            mProductRecommendView.setText(productRecommendContent);
            mProductRecommendView.setVisibility(View.VISIBLE);
            mProductRecommendListView.setVisibility(View.GONE);

        } else if (recommendation != null && recommendation.size() > 0) {
            mProductRecommendLayout.setVisibility(View.VISIBLE);
            mProductRecommendView.setVisibility(View.GONE);
            mProductRecommendListView.setVisibility(View.VISIBLE);
            mProductRecommendAdapter.setRecommendations(lastMinuteDetailInfo.getRecommendation());
            mProductRecommendAdapter.notifyDataSetChanged();
        } else {
            mProductRecommendLayout.setVisibility(View.GONE);
        }
        // 优惠信息
        setPromotionView(lastMinuteDetailInfo);

        // 设置套餐返现
        setCashBackView(lastMinuteDetailInfo);

        // 设置组团期
        setGroupTermView(lastMinuteDetailInfo);
        // 设置满意度点评
        mSatisfactionView.setText(getResources()
                .getString(R.string.last_minute_product_satisfaction_text, lastMinuteDetailInfo.getSatisfaction()));

        // 设置点评条数
        if (lastMinuteDetailInfo.getTravelCount() < lastMinuteDetailInfo.getRemarkCount()) {
            mMemberAndCommentCountView.setText(getResources().getString(R.string.comment_number_format,
                    lastMinuteDetailInfo.getRemarkCount()));
        } else {
            mMemberAndCommentCountView.setText(getResources()
                    .getString(R.string.last_minute_product_member_comment_text,
                            lastMinuteDetailInfo.getTravelCount(), lastMinuteDetailInfo.getRemarkCount()));
        }

        // 设置在线问答
        mRemarkCount = lastMinuteDetailInfo.getAskCount();
        mRemarkTitleView.setText(getResources().getString(R.string.last_minute_product_remark_title, mRemarkCount));
        // 设置行程概要
        mRouteSummaryAdapter.setRouteInfos(lastMinuteDetailInfo.getRouteinfoList());
        mRouteSummaryAdapter.notifyDataSetChanged();

        // Sellable products show the sale color on prices and discount badges, and all others are
        // greyed. resetFooterView has already hidden the booking bar for products that cannot be
        // bought.
        if(lastMinuteDetailInfo.getCanPurchase()) {
            mAdultPriceView.setTextColor(getResources().getColor(R.color.last_minute_product_general));
            mAdultDiscountView.setBackgroundColor(getResources().getColor(R.color.last_minute_product_general));
            mChildPriceView.setTextColor(getResources().getColor(R.color.last_minute_product_general));
            mChildDiscountView.setBackgroundColor(getResources().getColor(R.color.last_minute_product_general));
        } else {
            mAdultPriceView.setTextColor(getResources().getColor(R.color.line_gray));
            mAdultDiscountView.setBackgroundColor(getResources().getColor(R.color.line_gray));
            mChildPriceView.setTextColor(getResources().getColor(R.color.line_gray));
            mChildDiscountView.setBackgroundColor(getResources().getColor(R.color.line_gray));

        }

        mProductOrder.setAdultOnly(lastMinuteDetailInfo.getIsAdultOnly());

        // Adult-only products hide the whole child price row.
        if (mProductOrder.isAdultOnly()) {
            mChildPriceLayout.setVisibility(View.GONE);
        } else {
            mChildPriceLayout.setVisibility(View.VISIBLE);
        }

        // 设置分享名称
        mShareMenu.setShareTitle(lastMinuteDetailInfo.getProductName());

        screenTracker();
    }

    /**
     * 使用StringBuilder
     * @param description description
     */
    private String getRecommendationString(final String[] description) {
        // Joins the lines with a newline after each one, so A and B become "A\nB\n". Null or empty
        // input gives an empty string, which makes bindDetailView fall back to the structured
        // recommendation list.
        if (description == null || description.length == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int recommendationIndex = 0; recommendationIndex < description.length; ++recommendationIndex) {
            stringBuilder.append(description[recommendationIndex]);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();

    }

    /**
     * 格式化 组团日
     * @param date plandate
     */
    private String getFormatGroupTermString(final String date) {
        // Drops the first five characters, so a date in yyyy-MM-dd form keeps only its MM-dd part.
        // An empty value gives an empty string. A non-empty value shorter than five characters
        // makes substring throw.
        return StringUtils.isEmpty(date) ? "" : date.substring(5);
    }

    /**
     * 设置组团期
     */
    private void setGroupTermView(LastMinuteDetailInfo lastMinuteDetailInfo) {
        // There are three cases by plan-date count. None hides the term block, one shows that date
        // with the seats left, and several list all the dates. In each shown case, the title is
        // formatted with the count.
        List<? extends ProductPlanDates> list = lastMinuteDetailInfo.getPlanDates();

        if (list == null || list.size() <= 0) {
            mGroupTermLayout.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            mGroupTermLayout.setVisibility(View.VISIBLE);
            mGroupTermTitleView.setText(getResources().getString(R.string.last_minute_detail_group_term_title,
                    list.size()));

            mGroupTermView.setText(getFormatGroupTermString(list.get(0).getPlanDate()));
            // 设置组团日的内边距
            mGroupTermView.setPadding(10, 0, 0, 10);
            mSurplusCountView.setVisibility(View.VISIBLE);

            String leftCountString = getResources()
                    .getString(R.string.small_butt_group_detail_count_left, lastMinuteDetailInfo.getLeftCount());

            Spannable sp = new SpannableString(leftCountString);
            // The highlighted span covers as many characters as the left count has digits, so 12
            // gives 2. It starts one character before the index that AppUtils.indexOf returns for
            // the formatted text.
            int length = String.valueOf("" + lastMinuteDetailInfo.getLeftCount()).length();
            int startIndex = AppUtils.indexOf(leftCountString, 0, true) - 1;
            sp.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.small_butt_number_color)),
                    startIndex, startIndex + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mSurplusCountView.setText(sp);
        } else {
            mGroupTermLayout.setVisibility(View.VISIBLE);
            mGroupTermTitleView.setText(getResources().getString(R.string.last_minute_detail_group_term_title,
                    list.size()));
            // 有多个日期
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(getFormatGroupTermString(list.get(0).getPlanDate()));
            // Dates are joined with " , ", so three dates a, b and c become "a , b , c". The
            // seats-left line is not updated in this branch.
            for (int i = 1; i < list.size(); i++) {
                stringBuffer.append(" , " + getFormatGroupTermString(list.get(i).getPlanDate()));
            }

            mGroupTermView.setText(stringBuffer.toString());
        }
    }

    /**
     * 设置返现
     * @param lastMinuteDetailInfo 详情
     */
    private void setCashBackView(LastMinuteDetailInfo lastMinuteDetailInfo) {
        // Builds the cash-back line from up to two parts: a coupon part when getCouponback() is
        // non-zero, then the cash-back text when present. The row is hidden when the coupon value
        // is zero or below and there is no text.
        StringBuffer cashBack = new StringBuffer();
        // 套餐返现
        if (lastMinuteDetailInfo.getCouponback() != 0) {
            cashBack.append(getString(R.string.last_minute_product_cash_back_dogenumber,
                    lastMinuteDetailInfo.getCouponback()));
        }
        // 设置返现内容
        if (!StringUtils.isEmpty(lastMinuteDetailInfo.getCashbackText())) {
            cashBack = cashBack.append(getString(R.string.last_minute_product_cash_back_count,
                    StringUtils.isEmpty(lastMinuteDetailInfo.getCashbackText()) ? "0" : lastMinuteDetailInfo
                            .getCashbackText()));
            mCashBackContentView.setText(cashBack.toString());
            // 设置返现描述
            if (!StringUtils.isEmpty(lastMinuteDetailInfo.getCashbackDescription())) {
                mCashBackPromptTextView.setText(lastMinuteDetailInfo.getCashbackDescription());
                setOnClickEnable(mCashBackView);
            } else {
                setOnClickDisable(mCashBackView);
            }
        } else {
            // With only a coupon part, the icon is hidden and no description text is set here.
            mCashBackContentView.setText(cashBack.toString());
            mImageView.setVisibility(View.GONE);
        }
        if (lastMinuteDetailInfo.getCouponback() <= 0 && StringUtils.isEmpty(lastMinuteDetailInfo.getCashbackText())) {
            mCashBackView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠
     * @param lastMinuteDetailInfo 详情
     */
    private void setPromotionView(LastMinuteDetailInfo lastMinuteDetailInfo) {
        // Fills the promotion row from the detail's promotion list. The first promotion gives the
        // base text. Each later one is folded in by formatting the accumulated text together with
        // that promotion's own formatted text, with fullwidth commas in its name turned into line
        // breaks. Any promotion of type 5 switches the description icon to the flash image.
        boolean flashPromotion = false;
        String promotionDesc = lastMinuteDetailInfo.getPromotionDesc();
        List<Promotion> listPromotion = lastMinuteDetailInfo.getPromotion();
        if (listPromotion != null && !listPromotion.isEmpty()) {
            mPreferentialView.setVisibility(View.VISIBLE);
            mPreferentialTextView.setText(R.string.small_butt_preferential_title);
            Promotion promotion = listPromotion.get(0);
            String promotionContent = getString(R.string.product_detail_promotion_content, promotion.getName(),
                    promotion.getPrice());
            mPreferentialContentView.setText(promotionContent);
            if (5 == promotion.getType()) {
                flashPromotion = true;
            }

            for (int i = 1; i < listPromotion.size(); ++i) {
                promotion = listPromotion.get(i);
                if (promotion.getType() == 5) {
                    flashPromotion = true;
                }
                promotionContent = getString(
                        R.string.product_detail_promotion_content,
                        promotionContent + " ",
                        getString(R.string.product_detail_promotion_content, promotion.getName().replace(
                                "\uff0c", "\n"), promotion.getPrice()));
                mPreferentialContentView.setText(promotionContent);
            }

            // 设置优惠描述
            if (!StringUtils.isEmpty(promotionDesc)) {
                mPreferentialDescTextView.setText(lastMinuteDetailInfo.getPromotionText());
                mPreferentialDescView.setVisibility(View.VISIBLE);
                if (flashPromotion) {// 闪购时优惠描述的图标
                    ((ImageView) mPreferentialDescView).setImageResource(R.drawable.product_enabled_flash);
                } else { // 正常状态下优惠描述图标
                    ((ImageView) mPreferentialDescView).setImageResource(R.drawable.product_enabled);
                }
                setOnClickEnable(mPreferentialView);
            } else {
                mPreferentialDescView.setVisibility(View.GONE);
                setOnClickDisable(mPreferentialView, mPreferentialCountView, mPreferentialDescView);
            }
        } else {
            mPreferentialView.setVisibility(View.GONE);
        }
    }

    /**
     * 屏幕统计
     */
    private void screenTracker() {
        // Runs after each successful bind, so every refresh tracks the page again. Tracking is
        // reset first when the page came from a notification. Then a page name is chosen from the
        // product type and tracked with the product id.
        if(isFromNotification) {
            ToastUtils.resetTracking();
        }
        String screenName = ToastUtils.getPageName(mProductOrder.getmProductType());
        ToastUtils.trackPage(this, screenName, mProductOrder.getmProductId());
    }

    /**
     * 跳转到选择组团期页面
     */
    private void jumpToChooseGroupTerm() {
        // Opens the group-term chooser only when the term block is visible and the order has a
        // plan-date list. The chooser returns its order through request code 1.
        if (mGroupTermLayout.getVisibility() == View.VISIBLE) {
            if (mProductOrder.getmProductPlanDatesList() != null) {
                // 跳转到选择组团期
                Intent intent = new Intent(LastMinuteDetailActivity.this, GroupTermChooseLastMinuteActivity.class);
                intent.putExtra("productOrder", mProductOrder);
                startActivityForResult(intent, 1);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume and closes the call popup so it is not left
        // over the paused page.
        ToastUtils.endPage("last_minute_detail");
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is logged here instead of ending the pause.
        try {
            unregisterReceiver(mGroupChatReceiver);
        } catch (Exception e) {
            Logger.error(TAG, "unregister group chat receiver :{}", e);
        }
    }
    
    /**
     * 重设底部按钮显示
     */
    private void resetFooterView() {
        // Shows the booking bar and enables booking only while the order can be purchased.
        // Otherwise the bar is hidden.
        if (mProductOrder.isCanPurchase()) {
            mBottomLayout.setVisibility(View.VISIBLE);
            setOnClickEnable(mBookNowView);
        } else {
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. The current order, whether returned by another page or still
        // carrying the false flag from initData, decides the bar again.
        resetFooterView();
        // The receiver is registered here and unregistered in onPause, so group-chat messages are
        // received only while the page is in front.
        registerGroupChatReceiver();
        // Sends an empty message with what 0 to LastMinuteUpdateHandler after 500 ms.
        mUpdateMessageCountHandler.sendEmptyMessageDelayed(0, 500);
        ToastUtils.startPage("last_minute_detail");
    }
    
    /**
     * 注册群聊信息接收器
     */
    private void registerGroupChatReceiver() {
        // Listens only for GroupChatService.ACTION_MSG_RECEIVED broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GroupChatService.ACTION_MSG_RECEIVED);
        registerReceiver(mGroupChatReceiver, intentFilter);
    }
    
    /**
     * One receiver instance is created with the activity, so onResume and onPause register and
     * unregister the same object.
     */
    private BroadcastReceiver mGroupChatReceiver = new LastMinuteMessageReceiver(this);
    /**
     * 拉起电话订购详情页底部popWindow
     */
    private void showPhoneCallPopupWindow(View v) {
        // The popup is created on first use with the product id and reused afterwards. A tap while
        // it is already showing does nothing.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createPriceWindow(this, mProductOrder.getmProductId(), 0);
        }
        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, v);
        }
    }
    
    /**
     * Handler that receives the delayed message sent in onResume.
     */
    Handler mUpdateMessageCountHandler = new LastMinuteUpdateHandler(this);
    
    @Override
    public void onScrollChanged(int dy) {
        // Only pulls within the limit set in initContentView move the image. Each pixel of pull
        // shifts the image by half a pixel, so at the full pull the margin reaches zero. Example:
        // if getScreenWidth() is 800, the limit is 200, and dy of -200 gives a margin of 100 - 100
        // = 0.
        if (-dy <= (AppSettings.getScreenWidth() / 4)) {
            // The cast requires the image's parent to supply RelativeLayout params. A positive dy
            // always passes the limit check and pushes the image further up. With width 800 and dy
            // 100, the margin is -50 - 100 = -150.
            RelativeLayout.LayoutParams mainImageViewLp = (RelativeLayout.LayoutParams) mLoadableImageView
                    .getLayoutParams();
            // 设置图片距离顶部的边距
            mainImageViewLp.setMargins(0, -(dy / 2) - (AppSettings.getScreenWidth() / 8), 0, 0);
            mLoadableImageView.setLayoutParams(mainImageViewLp);
        }
    }
}
