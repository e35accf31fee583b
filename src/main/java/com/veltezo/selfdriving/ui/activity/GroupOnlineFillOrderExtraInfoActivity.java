/*
 * Collects the extra booking choices for a group tour order and submits them as a check-order
 * request. It reads the previous step's response, book id and tourist list, then builds a summary,
 * a travel coupon block, a promotion list and the departure, flight, upgrade, insurance and
 * single-room views from that response. The total is recomputed from shared fields: the selected
 * promotions' reduction, the capped travel coupon reduction and a baseline of add-on prices
 * captured once all add-on views are filled. Submitting disables the bottom button until the
 * CheckOrderProcessor calls back; success opens OnlineBookCheckOrderActivity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.book.Promotion;
import com.veltezo.selfdriving.model.entity.book.Tourist;
import com.veltezo.selfdriving.model.entity.nearby.NearbyAccomodationInfo;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderDepartureInfo;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTouristInfoSubmitResponse;
import com.veltezo.selfdriving.model.entity.onlinebook.OnlineBookCheckOrderRequest;
import com.veltezo.selfdriving.model.entity.onlinebook.OnlineBookCheckOrderResponse;
import com.veltezo.selfdriving.model.entity.onlinebook.PromotionInfo;
import com.veltezo.selfdriving.processor.CheckOrderListener;
import com.veltezo.selfdriving.processor.CheckOrderProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.DeparturePositionView;
import com.veltezo.selfdriving.ui.customview.GroupOnlineFlightTicketsView;
import com.veltezo.selfdriving.ui.customview.GroupOnlineInsuranceView;
import com.veltezo.selfdriving.ui.customview.GroupOnlineOrderSingleRoomView;
import com.veltezo.selfdriving.ui.customview.GroupOnlineOrderUpgradeView;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupOnlineFillOrderExtraInfoActivity extends BaseActivity
        implements CheckOrderListener {
    /**
     * Custom views and coupon controls bound by the init and bind methods; the travel coupon ones
     * stay null when the user has no travel coupon value.
     */
    GroupOnlineOrderSingleRoomView mSingleRoomView;
    GroupOnlineOrderUpgradeView mUpgradeView;
    GroupOnlineFlightTicketsView mFlightTicketView;
    DeparturePositionView mDepartureView;
    TextView mResendCountdownView, mTravelCouponConfirmButton;
    View mUseTravelCouponLayout, mTravelCouponConfirmLayout;
    EditText mTravelCouponVerificationEdit;
    GroupOnlineInsuranceView mInsuranceView;
    GroupTouristInfoSubmitResponse mSubmitResponse;
    CheckOrderProcessor mSubmitProcessor;
    TextView mBottomView;
    CheckedTextView mTravelCouponSelectView;
    TextView mReducePromotionExtraNoticeView;

    private String mBookId;
    private ArrayList<Tourist> mTouristList;
    /**
     * Price before promotions, copied from the response and used as the ceiling for the travel
     * coupon reduction.
     */
    private int mPreOrderPrice;
    /**
     * Gates the travel coupon block: zero hides it and leaves its views unbound; only a value
     * above zero lets promotion changes refresh the coupon figures.
     */
    private int mMyTravelCouponValue;
    /**
     * Cap applied to each selected voucher-type promotion (types 0 and 15) in
     * updatePromotionTotalReduce.
     */
    private int mMyVoucherValue;
    private View mPromotionTravelCouponLayout, mPromotionLayout;
    private LinearLayout mPromotionListLayout;
    private TextView mPromotionTotalReduceView;
    /**
     * Sum of the selected, enabled promotions' reductions; recomputed from zero on each update.
     */
    private int mPromotionTotalReduce = 0;
    /**
     * Coupon amount the user could apply now; it counts toward the total and the request only
     * while the coupon is checked.
     */
    private int mTravelCouponReduce = 0;
    /**
     * Replaced by the response's list only when that list is non-empty, so it is never null here.
     */
    List<Promotion> mPromotionList = new ArrayList<>();
    /**
     * Index-aligned with mPromotionList: each row adds its checkbox in list order.
     */
    List<CheckedTextView> mPromotionSelectViewList = new ArrayList<>();

    /**
     * Add-on prices at setup time, subtracted in getTotalCost so that only changes from the
     * defaults move the shown total.
     */
    private int mDefaultUpgradePrice = 0;
    private View.OnClickListener mPromotionSelectListener = new PromotionSelectClickListener(this);
    private TravelCouponController mTravelCouponListener = new TravelCouponController(this);
    private OnUpgradePriceChangedListener mUpgradeChangedListener =
            new GroupOnlineUpgradeSeatPriceListener(this);
    private OnUpgradePriceChangedListener mPriceChangeListener =
            new GroupOnlineUpgradeTotalCostListener(this);

    /**
     * Adds the current add-on prices to the pre-promotion price, then subtracts the checked
     * coupon, the promotions and the baseline. Example: price 5000, upgrade 300 at setup now 500,
     * no other add-ons, promotions 200, checked coupon 100 gives 5000 + 500 - 100 - 200 - 300 =
     * 4900.
     */
    public int getTotalCost() {
        int totalPrice = mSubmitResponse.getPrePromotionPrice();
        // The same conditions as initDefaultPrice must hold here, or a default add-on would be
        // subtracted without being added.
        if (isUpgradeNotEmpty()) {
            totalPrice += mUpgradeView.getTotalPrice();
        }
        if (mSubmitResponse.getIsOdd()) {
            if (mSingleRoomView.hasRooms()) {
                totalPrice += mSingleRoomView.getSelectedPrice();
            }
        }
        totalPrice += mInsuranceView.calculateTotalPrice();
        totalPrice += mFlightTicketView.getPriceDifference();
        int travelCoupon = mTravelCouponListener.isCouponChecked() ? mTravelCouponReduce : 0;
        totalPrice -= travelCoupon + mPromotionTotalReduce + mDefaultUpgradePrice;
        return totalPrice;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, R.string.toast_online_book_extra_info_notice);
        ToastUtils.showAt(this, 4, 0, 0, 0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_group_online_book_extra_info;
    }

    /**
     * Saved state wins over the intent so a recreated activity keeps the same data; both use the
     * keys written by onSaveInstanceState.
     */
    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSubmitResponse =
                    (GroupTouristInfoSubmitResponse) savedInstanceState.getSerializable("online_fillorder_stepone_response");
            mBookId = savedInstanceState.getString("bookId");
            mTouristList =
                    (ArrayList<Tourist>) savedInstanceState.getSerializable("TouristList");
        } else {
            Intent intent = getIntent();
            mSubmitResponse =
                    (GroupTouristInfoSubmitResponse) intent.getSerializableExtra("online_fillorder_stepone_response");
            mBookId = intent.getStringExtra("bookId");
            mTouristList =
                    (ArrayList<Tourist>) intent.getSerializableExtra("TouristList");
        }
        // The tourist list may be null; only the response and book id are required.
        if (mSubmitResponse == null || mBookId == null) {
            finish();
            return;
        }
        mPreOrderPrice = mSubmitResponse.getPrePromotionPrice();
        mMyTravelCouponValue = mSubmitResponse.getMyTravelCouponTotalValue();
        mMyVoucherValue = mSubmitResponse.getMyVoucherValue();
        // Uses the application context; this activity is the listener that receives
        // onSubmitSuccess or onSubmitFailed.
        mSubmitProcessor = new CheckOrderProcessor(getApplicationContext());
        mSubmitProcessor.registerListener(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        bindSummaryView();
        bindTravelCouponView();
        bindPromotionView();
        initDepartureView();
        initFlightTicketsView();
        initUpgradeView();
        initInsuranceView();
        initSingleRoomView();
        initDefaultPrice();
        initFillContactsTips();
    }

    private void bindSummaryView() {
        View summaryView = findViewById(R.id.include_order_summary);
        ((ImageView) summaryView.findViewById(R.id.iv_block_icon)).setImageResource(R.drawable.icon_simple_summary);
        ((TextView) summaryView.findViewById(R.id.tv_block_title)).setText(R.string.order_summary_title);

        TextView productTitleView = (TextView) summaryView.findViewById(R.id.tv_product_title);
        productTitleView.setText(mSubmitResponse.getProductName());

        TextView departDateView = (TextView) summaryView.findViewById(R.id.tv_order_date);
        int highlightColor = getResources().getColor(R.color.highlight_text_color);
        Spannable dateInfo = new SpannableString(getResources().getString(
                R.string.order_info_depart_date, mSubmitResponse.getDepartureDate()));
        // The highlight covers the last dateLen characters, so the formatted text has to end with
        // the date; a 10-character date colours the final 10 characters.
        int dateLen = mSubmitResponse.getDepartureDate().length();
        dateInfo.setSpan(new ForegroundColorSpan(highlightColor), dateInfo.length() - dateLen, dateInfo.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        departDateView.setText(dateInfo);

        TextView countView = (TextView) summaryView.findViewById(R.id.tv_order_tourist_count);
        countView.setText(getCountSummary(mSubmitResponse.getAdultCount(), mSubmitResponse.getChildCount()));

        TextView bookNumberView = (TextView) summaryView.findViewById(R.id.tv_order_booknumber);
        Spannable bookNumberInfo = new SpannableString(getResources().getString(
                R.string.order_info_book_id, mSubmitResponse.getProductId()));
        // Highlights as many trailing characters as the product id has digits; id 12345 colours
        // the last 5.
        int bookNumberLen = Integer.toString(mSubmitResponse.getProductId()).length();
        bookNumberInfo.setSpan(new ForegroundColorSpan(highlightColor), bookNumberInfo.length() - bookNumberLen,
                bookNumberInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        bookNumberView.setText(bookNumberInfo);
    }

    /**
     * Picks the adult-and-child template when there are children, else the adult-only one; in both
     * the first five characters stay plain and the rest is highlighted, so the text must be at
     * least five characters long or setSpan throws.
     */
    private Spannable getCountSummary(int adultCount, int childCount) {
        Spannable spanCountInfo;
        if (childCount > 0) {
            spanCountInfo = new SpannableString(getString(R.string.order_info_tourists_2, adultCount, childCount));
            spanCountInfo.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.highlight_text_color)),
                    5, spanCountInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spanCountInfo = new SpannableString(getString(R.string.order_info_tourists_1, adultCount));
            spanCountInfo.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.highlight_text_color)),
                    5, spanCountInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spanCountInfo;
    }

    private void bindTravelCouponView() {
        mPromotionTravelCouponLayout = mRootLayout.findViewById(R.id.rl_online_book_extra_travel_coupon);
        // With no coupon value the block is hidden and its controls stay unbound.
        if (mMyTravelCouponValue == 0) {
            mPromotionTravelCouponLayout.setVisibility(View.GONE);
        } else {
            ((ImageView) mPromotionTravelCouponLayout.findViewById(R.id.iv_block_icon)).setImageResource
                    (R.drawable.icon_simple_book_extra_reduction);
            ((TextView) mPromotionTravelCouponLayout.findViewById(R.id.tv_block_title)).setText(R.string
                    .online_book_extra_travel_coupon);
            mPromotionTravelCouponLayout.setVisibility(View.VISIBLE);
            mUseTravelCouponLayout =
                    mPromotionTravelCouponLayout.findViewById(R.id.ll_use_travel_coupon);
            mTravelCouponSelectView =
                    (CheckedTextView) mPromotionTravelCouponLayout.findViewById(R.id.ctv_use_travel_coupon);
            // The checkbox starts disabled.
            mTravelCouponSelectView.setEnabled(false);
            mTravelCouponConfirmLayout =
                    mPromotionTravelCouponLayout.findViewById(R.id.rl_resend_getconfirmnumber_layout);
            mTravelCouponVerificationEdit =
                    (EditText) mPromotionTravelCouponLayout.findViewById(R.id.et_phone_verify_number);
            mResendCountdownView = (TextView) mPromotionTravelCouponLayout.findViewById(R.id.tv_resend_getverifynumber);
            mTravelCouponConfirmButton =
                    (TextView) mPromotionTravelCouponLayout.findViewById(R.id.tv_send_confirmrequest);
            // Without a stored phone number the login hint replaces the confirm row, the resend
            // control is disabled and no coupon listeners are attached.
            if (StringUtils.isEmpty(AppSettings.getPhoneNumber())) {
                TextView loginHintTextView = (TextView) findViewById(R.id.tv_travel_coupon_not_login);
                loginHintTextView.setText(R.string.travel_coupon_login_hint);
                loginHintTextView.setVisibility(View.VISIBLE);
                mTravelCouponConfirmLayout.setVisibility(View.GONE);
                mResendCountdownView.setEnabled(false);
            } else {
                initOnClickListener();
            }
        }
    }

    private void initFillContactsTips() {
        View fillContactsTipsView = findViewById(R.id.include_fill_contacts_tips);
        ((ImageView) fillContactsTipsView.findViewById(R.id.iv_block_icon)).setImageResource(R.drawable
                .icon_simple_book_extra_paywait_notice);
        ((TextView) fillContactsTipsView.findViewById(R.id.tv_block_title)).setText(R.string
                .online_book_fill_paytime_notice_title);
    }

    /**
     * Reduction is the smaller of what is left after promotions and the available coupon value.
     * Example: price 1000, promotions 300 leave 700; an available value of 500 gives 500, while
     * 900 gives 700. The first text shows 0 while the coupon is unchecked; the second always shows
     * the maximum.
     */
    final void updateTravelCouponReduce() {
        int remaining = mPreOrderPrice - mPromotionTotalReduce;
        int resultValue;
        int myTotalTravelCoupon = mSubmitResponse.getMyTravelCouponAvailableValue();
        resultValue = remaining <= myTotalTravelCoupon ? remaining : myTotalTravelCoupon;
        mTravelCouponReduce = resultValue;
        int displayValue = mTravelCouponListener.isCouponChecked() ? mTravelCouponReduce : 0;
        ((TextView) mPromotionTravelCouponLayout.findViewById(R.id.tv_travel_vouchers_can_used))
                .setText(getString(R.string.order_promotion_reduce, displayValue));
        ((TextView) mPromotionTravelCouponLayout.findViewById(R.id.tv_max_travel_vouchers))
                .setText(getString(R.string.order_promotion_reduce, mTravelCouponReduce));
    }

    private void doSubmit() {
        showProgressDialog(R.string.progress_submiting);
        // The button stays disabled until onSubmitSuccess or onSubmitFailed re-enables it, which
        // blocks repeat submissions.
        mBottomView.setEnabled(false);
        mBottomView.setText(getString(R.string.online_book_request_processing));
        OnlineBookCheckOrderRequest request = new OnlineBookCheckOrderRequest();
        request.setSessionId(AppSettings.getAppKey());
        request.setBookId(mSubmitResponse.getBookId());
        // Same coupon rule as getTotalCost, so the request matches the price shown.
        request.setTravelCoupon(mTravelCouponListener.isCouponChecked() ? mTravelCouponReduce : 0);
        NearbyOrderDepartureInfo selectedDeparture = mDepartureView.getSelectedDeparture();
        // 0 is sent when no departure position is chosen; the single room below uses 0 the same
        // way.
        int startPosId = selectedDeparture != null ? selectedDeparture.getPosId() : 0;
        request.setStartPosId(startPosId);
        request.setHotelFlightId(mFlightTicketView.getSelectedTicketId());
        request.setSchemeId(mUpgradeView.getSelectedUpgradeId());
        NearbyAccomodationInfo selectedRoom = mSingleRoomView.getSelectedRoom();
        int selectedRoomId = selectedRoom != null ? selectedRoom.getSingleRoomId() : 0;
        request.setSingleRoomId(selectedRoomId);
        request.setRemark(mDepartureView.getSelectedName());
        request.setInsureIdList(mInsuranceView.getSelectedInsuranceIds());
        request.setPromotionList(getCheckedPromotions());
        mSubmitProcessor.checkOrder(request);
    }

    /**
     * Copies only the four request fields of each promotion whose selected flag is set; the
     * disabled flag is not checked here.
     */
    private List<PromotionInfo> getCheckedPromotions() {
        List<PromotionInfo> selectedPromotionList = new ArrayList<>();
        for (Promotion promotion : mPromotionList) {
            if (promotion.getIsSelected()) {
                PromotionInfo pInfo = new PromotionInfo();
                pInfo.setPromotionId(promotion.getPromotionId());
                pInfo.setPromotionName(promotion.getPromotionName());
                pInfo.setPromotionPrice(promotion.getPromotionPrice());
                pInfo.setPromotionType(promotion.getPromotionType());
                selectedPromotionList.add(pInfo);
            }
        }
        return selectedPromotionList;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView pageTitleView = (TextView) mRootLayout.findViewById(R.id.tv_page_title);
        pageTitleView.setText(R.string.book_order_info_title);
        ImageView phoneCallIconView = (ImageView) findViewById(R.id.iv_header_right_icon);
        phoneCallIconView.setImageResource(R.drawable.icon_book_bottom_phone);
        // Clicks on the phone icon reach onClick, which opens the phone popup.
        phoneCallIconView.setOnClickListener(this);
    }

    @Override
    protected void initFooterView() {
        super.initFooterView();
        mBottomView = (Button) findViewById(R.id.btn_bottom);
        mBottomView.setText(R.string.online_book_extra_info_submit);
        // Reads the add-on views, so it relies on initContentView having already bound them.
        updateTotalCost();
        setOnClickListener(mBottomView);
    }

    /**
     * Shows the total label and the price formatted from getTotalCost.
     */
    final void updateTotalCost() {
        ((TextView) findViewById(R.id.tv_bottombar_label)).setVisibility(View.VISIBLE);
        TextView priceView = (TextView) findViewById(R.id.tv_bottombar_price);
        String priceTip = getString(R.string.text_price_total_with_price, getTotalCost());
        priceView.setText(priceTip);
        priceView.setVisibility(View.VISIBLE);
    }

    /**
     * The TravelCouponController handles clicks on the use-coupon row, resend and confirm, and
     * watches the verification code field; the use-coupon row starts disabled.
     */
    private void initOnClickListener() {
        mUseTravelCouponLayout.setOnClickListener(mTravelCouponListener);
        mUseTravelCouponLayout.setEnabled(false);
        mResendCountdownView.setOnClickListener(mTravelCouponListener);
        mTravelCouponConfirmButton.setOnClickListener(mTravelCouponListener);
        mTravelCouponVerificationEdit.addTextChangedListener(mTravelCouponListener);
    }

    private void bindPromotionView() {
        mPromotionLayout = mRootLayout.findViewById(R.id.fl_extra_info_reduction);
        ((ImageView) mPromotionLayout.findViewById(R.id.iv_block_icon)).setImageResource(R.drawable
                .icon_simple_book_extra_reduction);
        ((TextView) mPromotionLayout.findViewById(R.id.tv_block_title)).setText(R.string.online_book_extra_promotions);
        mPromotionListLayout = (LinearLayout) mRootLayout.findViewById(R.id.layout_promotion_list);
        mPromotionTotalReduceView = (TextView) mRootLayout.findViewById(R.id.tv_promotions_can_used);
        mReducePromotionExtraNoticeView = (TextView) mRootLayout.findViewById(R.id.tv_reduce_promotion_notice);
        // Hidden by default; initPromotionRow shows it when a selected promotion of type 14 is
        // present.
        mReducePromotionExtraNoticeView.setVisibility(View.GONE);
        bindPromotionData();
    }

    private void bindPromotionData() {
        List<Promotion> promotionList = mSubmitResponse.getPromotionList();
        // With no promotions the list stays empty and no rows are added, but the totals are still
        // refreshed below so the reduction texts are set.
        if (promotionList != null && promotionList.size() > 0) {
            mPromotionList = promotionList;
            mPromotionLayout.setVisibility(View.VISIBLE);
            for (Promotion promotion : promotionList) {
                View promotionItemView = initPromotionRow(promotion);
                mPromotionListLayout.addView(promotionItemView);
            }
        }
        updatePromotionTotalReduce();
    }

    private View initPromotionRow(Promotion promotion) {
        View promotionItemView = LayoutInflater.from(this).inflate(R.layout.item_promotion, null);
        // The tag is the row's position, equal to the index of its promotion in mPromotionList and
        // of its checkbox in mPromotionSelectViewList.
        promotionItemView.setTag(mPromotionSelectViewList.size());
        ((TextView) promotionItemView.findViewById(R.id.tv_promotion_item_title)).setText(promotion.getPromotionName());
        View promotionExpandDataButton = promotionItemView.findViewById(R.id.btn_promotion_expand_data);
        TextView priceView = (TextView) promotionItemView.findViewById(R.id.tv_promotion_item_price);
        priceView.setText(getString(R.string.order_promotion_reduce, promotion.getPromotionPrice()));
        // The expand button carries the layout it toggles, which onClick reads back from the tag.
        promotionExpandDataButton.setTag(promotionItemView.findViewById(R.id.ll_promotion_expanded_data_layout));
        promotionExpandDataButton.setOnClickListener(this);
        TextView promotionNoticeView = (TextView) promotionItemView.findViewById(R.id.tv_promotion_item_extra_notice);
        boolean expandable = false;
        if (!StringUtils.isEmpty(promotion.getPromotionNotice())) {
            promotionNoticeView.setVisibility(View.VISIBLE);
            promotionNoticeView.setText(promotion.getPromotionNotice());
            expandable = true;
        } else {
            promotionNoticeView.setVisibility(View.GONE);
        }
        TextView promotionDescriptionView =
                (TextView) promotionItemView.findViewById(R.id.tv_promotion_item_description);
        if (!StringUtils.isEmpty(promotion.getPromotionDesc())) {
            promotionDescriptionView.setText(promotion.getPromotionDesc());
            promotionDescriptionView.setVisibility(View.VISIBLE);
            expandable = true;
        } else {
            promotionDescriptionView.setVisibility(View.GONE);
        }
        // With neither a notice nor a description there is nothing to expand, so the button is
        // hidden.
        if (!expandable) {
            promotionExpandDataButton.setVisibility(View.GONE);
        }
        CheckedTextView promotionSelectView =
                (CheckedTextView) promotionItemView.findViewById(R.id.ctv_promotion_select);
        // Disabled promotions show a notice instead of a checkbox and get no row click listener.
        if (promotion.getDisabled()) {
            promotionSelectView.setVisibility(View.INVISIBLE);
            ((TextView) promotionItemView.findViewById(R.id.tv_promotion_item_disabeld_notice)).setVisibility(View
                    .VISIBLE);
        } else {
            promotionSelectView.setVisibility(View.VISIBLE);
            promotionSelectView.setChecked(promotion.getIsSelected());
            if (promotion.getIsSelected() && promotion.getPromotionType() == 14) {
                mReducePromotionExtraNoticeView.setVisibility(View.VISIBLE);
            }
            promotionSelectView.setEnabled(promotion.getIsSelectable());
            // Only selectable rows react to clicks; the drawable reflects whether the checkbox can
            // change.
            if (promotion.getIsSelectable()) {
                promotionItemView.setOnClickListener(mPromotionSelectListener);
                promotionSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.online_promotion_select_enabled, 0);
            } else {
                promotionSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.online_promotion_select_disabled, 0);
            }
        }
        mPromotionSelectViewList.add(promotionSelectView);
        return promotionItemView;
    }

    /**
     * Skips disabled or unselected promotions; voucher types are capped by the user's voucher
     * value, others count in full. Example: a selected voucher worth 200 with a voucher value of
     * 150 adds 150, plus a type-3 promotion of 100 gives 250.
     */
    final void updatePromotionTotalReduce() {
        mPromotionTotalReduce = 0;
        if (mPromotionList != null && mPromotionList.size() > 0) {
            for (Promotion promotion : mPromotionList) {
                if (promotion.getDisabled() || !promotion.getIsSelected()) {
                    continue;
                }
                if (isVoucherPromotion(promotion.getPromotionType())) {
                    int pricesReduce = promotion.getPromotionPrice() > mMyVoucherValue
                            ? mMyVoucherValue : promotion.getPromotionPrice();
                    mPromotionTotalReduce += pricesReduce;
                } else {
                    mPromotionTotalReduce += promotion.getPromotionPrice();
                }
            }
        }
        mPromotionTotalReduceView.setText(getString(R.string.order_promotion_reduce, mPromotionTotalReduce));
        // The coupon views exist only when the user has coupon value, so the coupon refresh, made
        // through the controller's activity reference, runs only then.
        if (mMyTravelCouponValue > 0) {
            mTravelCouponListener.activity.updateTravelCouponReduce();
        }
    }

    private boolean isVoucherPromotion(int type) {
        return type == 0 || 15 == type;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; unknown ids fall through to default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_header_right_icon:
                showPhoneCallPopupWindow(v, mSubmitResponse.getProductType(), mSubmitResponse.getProductId());
                break;
            case R.id.btn_bottom:
                doSubmit();
                break;
            case R.id.btn_promotion_expand_data:
                // The tag holds the expanded layout stored by initPromotionRow; each click flips
                // it between visible and gone.
                View promotionExpandedDataLayout = (View) v.getTag();
                if (promotionExpandedDataLayout.getVisibility() == View.VISIBLE) {
                    promotionExpandedDataLayout.setVisibility(View.GONE);
                } else {
                    promotionExpandedDataLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmitSuccess(OnlineBookCheckOrderResponse response) {
        dismissProgressDialog();
        // Button state is restored before moving on; this activity is not finished, so going back
        // returns here with the same choices.
        mBottomView.setEnabled(true);
        mBottomView.setText(getString(R.string.online_book_extra_info_submit));
        Intent intent = new Intent(getApplicationContext(), OnlineBookCheckOrderActivity.class);
        intent.putExtra("online_book_check_order_response", response);
        // The tourist list is forwarded only when it has entries.
        if (mTouristList != null && mTouristList.size() > 0) {
            intent.putExtra("TouristList", mTouristList);
        }
        startActivity(intent);
    }

    @Override
    public void onSubmitFailed() {
        dismissProgressDialog();
        mBottomView.setEnabled(true);
        mBottomView.setText(getString(R.string.online_book_extra_info_submit));
        // Only a generic network error is shown; the user can tap submit again.
        Toast.makeText(getApplicationContext(), R.string.network_error_common_hint, Toast.LENGTH_SHORT).show();
    }

    private void initDepartureView() {
        mDepartureView = (DeparturePositionView) mRootLayout.findViewById(R.id.dep_dep_view);
        mDepartureView.setDepartureData(mSubmitResponse.getStartPosList(), mSubmitResponse.getPickUpInfo());
    }

    private void initFlightTicketsView() {
        mFlightTicketView = (GroupOnlineFlightTicketsView) mRootLayout.findViewById(R.id.flight_info_view);
        mFlightTicketView.setTickets(mSubmitResponse.getFlightInfoList());
        // Flights, insurance and single room share one listener; upgrades use their own.
        mFlightTicketView.setPriceChangeListener(mPriceChangeListener);
    }

    private void initUpgradeView() {
        mUpgradeView = (GroupOnlineOrderUpgradeView) mRootLayout.findViewById(R.id.seat_upgrade_view);
        mUpgradeView.setPriceChangedListener(mUpgradeChangedListener);
        mUpgradeView.setUpgradeList(mSubmitResponse.getUpgradeList());
    }

    private void initInsuranceView() {
        mInsuranceView = (GroupOnlineInsuranceView) mRootLayout.findViewById(R.id.insurance_info_view);
        mInsuranceView.setInsuranceList(mSubmitResponse.getInsuranceList());
        mInsuranceView.setPriceChangedListener(mPriceChangeListener);
    }

    private void initSingleRoomView() {
        mSingleRoomView = (GroupOnlineOrderSingleRoomView) mRootLayout.findViewById(R.id.single_room_view);
        mSingleRoomView.setPriceChangedListener(mPriceChangeListener);
        // Takes the upgrade list too, beside the odd flag, room price and room list.
        mSingleRoomView.setData(mSubmitResponse.getIsOdd(), mSubmitResponse.getSingleRoomPrice(),
                mSubmitResponse.getSingleRoomList(), mSubmitResponse.getUpgradeList());
    }

    /**
     * Sums the add-on prices chosen at setup under the same conditions as getTotalCost; this
     * baseline keeps the initial total equal to the pre-promotion price minus reductions.
     */
    private void initDefaultPrice() {
        mDefaultUpgradePrice = 0;
        if (isUpgradeNotEmpty()) {
            mDefaultUpgradePrice += mUpgradeView.getTotalPrice();
        }
        if (mSubmitResponse.getIsOdd()) {
            if (mSingleRoomView.hasRooms()) {
                mDefaultUpgradePrice += mSingleRoomView.getSelectedPrice();
            }
        }
        mDefaultUpgradePrice += mInsuranceView.calculateTotalPrice();
        mDefaultUpgradePrice += mFlightTicketView.getPriceDifference();
    }

    /**
     * A null or empty upgrade list counts as no upgrade, so the upgrade view's price is ignored.
     */
    private boolean isUpgradeNotEmpty() {
        return (mSubmitResponse.getUpgradeList() != null && mSubmitResponse.getUpgradeList().size() > 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keys match those read in getIntentData.
        savedInstanceState.putSerializable("online_fillorder_stepone_response", mSubmitResponse);
        savedInstanceState.putString("bookId", mBookId);
        savedInstanceState.putSerializable("TouristList", mTouristList);
    }

    /**
     * Called back by the add-on views when their selected price changes; both listener fields hold
     * implementations built around this activity.
     */
    public interface OnUpgradePriceChangedListener {
        void onPriceChanged();
    }

}
