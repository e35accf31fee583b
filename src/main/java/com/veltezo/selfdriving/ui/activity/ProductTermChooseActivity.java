/*
 * Lets the user pick one departure or check-in date from a calendar of bookable plan dates, set
 * adult and child counts, and see that date's prices and promotions. All choices live in the
 * shared mProductBookInfo. Each click handler and calendar callback changes it and then redraws
 * views from it. saveIntentData must run first, because every init method reads the fields it
 * fills. initExpandableBody must inflate the member stub before any count view is drawn. On
 * confirm the total is computed, and then, by product type, the choice is submitted through
 * GroupTermChooseProcessor, handed to FillOrderActivity, or only kept. finish always returns the
 * counts and plan date to the caller.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTermChooseSubmitRequest;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDateInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.processor.GroupTermChooseListener;
import com.veltezo.selfdriving.processor.GroupTermChooseProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.calendar.CalendarPickerView;
import com.veltezo.selfdriving.ui.calendar.DateSelectionListener;
import com.veltezo.selfdriving.ui.calendar.PickerBuilder;
import com.veltezo.selfdriving.ui.calendar.SelectionMode;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.ScrollViewWithScrollEvent;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.DateUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 跟团入住页面
 */
public class ProductTermChooseActivity extends BaseV2Activity implements DateSelectionListener {

    /**
     * Used both to parse the plan-date strings from the list and to format a picked Date back into
     * mProductBookInfo. A stored selection can therefore be matched against list entries by plain
     * string equality in updateTermSelected.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final int VISA_MAX_DISPLAY_DAYS = 365;
    /**
     * Cap used when neither the intent nor the saved state carries "maxCanBuyCount". Product type
     * 9 skips this cap in both onClick and updateMemberCountView.
     */
    private static final int DEFAULT_MAX_COUNT = 50;
    /**
     * Fallback for a missing "minCanBuyCount". saveIntentData afterwards raises any value below 1
     * to 1.
     */
    private static final int DEFAULT_MIN_COUNT = 1;

    private static final int SCROLLING_VIEW_VISIBILITY = 0x01;
    static final String TAG = ProductTermChooseActivity.class.getSimpleName();

    /**
     * Shared booking state: product type and id, selected plan date, adult and child counts, and
     * the computed total. Click handlers and date callbacks mutate it. finish, startFillOrder and
     * submitGroupTermData read it out.
     */
    ProductBookInfo mProductBookInfo;

    /**
     * initCalendar takes the first entry as the calendar start and the last as its end. The range
     * covers every entry only when the list is in ascending date order.
     */
    private List<? extends ProductPlanDates> mProductPlanDatesList;
    /**
     * Prices of the currently selected date, cached by saveCurrentPlanDatePrice so that
     * calcTotalPrice needs no lookup. They stay 0 until a date with a matching ProductDateInfo
     * entry has been selected.
     */
    private int mAdultPrice;
    private int mChildPrice;
    private int mRoomPlusPrice;

    /**
     * Built on the first tap of the phone icon and reused on later taps.
     */
    private PopupWindow mPhoneCallPopWindow;
    /**
     * Set once in onCreate to half the screen height. The member scroll area gets this height when
     * expanded.
     */
    private int MAX_EXPANDABLE_HEIGHT;
    private int mChildAgeStandard;
    private String mChildrenTip;

    /**
     * Applied separately to the adult count and to the child count, not to their sum.
     */
    private int mMaxBookNum = DEFAULT_MAX_COUNT;
    /**
     * The 0 here only holds until saveIntentData runs, which always leaves this at 1 or more.
     */
    private int mAdultMinBookNum = 0;

    /**
     * Created on the first submit and kept, so that later submits reuse it.
     */
    private GroupTermChooseProcessor mGroupTermSubmitProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToastUtils.showToast(this, R.string.toast_for_only_ali);

        // Computed once here; only the expand branch of the fold toggle in onClick reads it.
        MAX_EXPANDABLE_HEIGHT = AppSettings.getScreenHeight() / 2;
        setContentView(R.layout.activity_group_self_driving);
        // Must precede every call below, since each dereferences mProductBookInfo or
        // mProductPlanDatesList.
        saveIntentData(savedInstanceState);
        initHeaderView();

        // A null or empty list, or an unparseable date, closes the screen at once. Because finish
        // is overridden, the caller still receives the incoming counts and plan date.
        if (!initCalendar(mProductBookInfo.getmProductType(), mProductPlanDatesList,
                mProductBookInfo.getmPlanDate())) {
            finish();
        } else {
            initFooterView(mProductBookInfo.getmProductType());

            // The member controls come from a ViewStub inflated inside this call, so the count
            // views only exist after it returns.
            initExpandableBody(mProductBookInfo.getmProductType(), mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount(),
                    mChildAgeStandard, mChildrenTip);

            // A date carried in from the caller or from saved state fills the price and summary
            // area right away, just as a fresh selection would.
            if (!StringUtils.isEmpty(mProductBookInfo.getmPlanDate())) {
                updateViewAfterTermSelected();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reads the same keys from saved state on recreation, or from the launching intent on first
     * start. onSaveInstanceState writes exactly these keys, so the names in both places must
     * change together.
     */
    @SuppressWarnings("unchecked")
    private void saveIntentData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mProductBookInfo = (ProductBookInfo) savedInstanceState.getSerializable("productBookInfo");
            // Unchecked cast; the stored value must be a List of plan dates or later element
            // access fails.
            mProductPlanDatesList = (List<ProductPlanDates>) savedInstanceState.getSerializable("productPlanDates");
            mChildAgeStandard = savedInstanceState.getInt("child_standard");
            mChildrenTip = savedInstanceState.getString("ChildrenPriceTip");

            mMaxBookNum = savedInstanceState.getInt("maxCanBuyCount", DEFAULT_MAX_COUNT);
            mAdultMinBookNum = savedInstanceState.getInt("minCanBuyCount", DEFAULT_MIN_COUNT);
        } else {
            mProductBookInfo = (ProductBookInfo) getIntent().getSerializableExtra("productBookInfo");
            mProductPlanDatesList = (List<ProductPlanDates>) getIntent().getSerializableExtra("productPlanDates");
            mChildAgeStandard = getIntent().getIntExtra("child_standard", 0);
            mChildrenTip = getIntent().getStringExtra("ChildrenPriceTip");

            mMaxBookNum = getIntent().getIntExtra("maxCanBuyCount", DEFAULT_MAX_COUNT);
            mAdultMinBookNum = getIntent().getIntExtra("minCanBuyCount", DEFAULT_MIN_COUNT);
        }

        // Floors the minimum at 1, so at least one adult is always required. Examples:
        // minCanBuyCount 3 stays 3; 0 or a negative value becomes 1; a missing key already gave
        // DEFAULT_MIN_COUNT.
        mAdultMinBookNum = mAdultMinBookNum > 1 ? mAdultMinBookNum : 1;
    }

    /**
     * Persists the six values saveIntentData restores. The list is cast to Serializable, so its
     * concrete class must implement that interface, or the cast throws.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("child_standard", mChildAgeStandard);
        outState.putSerializable("productBookInfo", mProductBookInfo);
        outState.putSerializable("productPlanDates", (Serializable) mProductPlanDatesList);
        outState.putString("ChildrenPriceTip", mChildrenTip);

        outState.putInt("maxCanBuyCount", mMaxBookNum);
        outState.putInt("minCanBuyCount", mAdultMinBookNum);
    }

    /**
     * 将选择的成人、儿童、出发日期的结果返回到上一个界面
     */
    @Override
    public void finish() {
        // The back-button click and a failed initCalendar both end here. The caller always gets
        // RESULT_OK with the current counts and plan date, which is an empty string after the date
        // was unselected.
        Intent intent = new Intent();
        intent.putExtra("adult_count", mProductBookInfo.getmAdultCount());
        intent.putExtra("child_count", mProductBookInfo.getmChildCount());
        intent.putExtra("plan_date", mProductBookInfo.getmPlanDate());

        setResult(RESULT_OK, intent);

        super.finish();
    }

    /**
     * 初始化入住日历列表
     *
     * @param productType         产品类型
     * @param productPlanDateList 日历列表
     * @param selectedDate        已选择的日期
     * @return 是否初始化成功
     */
    private boolean initCalendar(int productType, List<? extends ProductPlanDates> productPlanDateList, String selectedDate) {
        // Nothing to book, so onCreate closes the screen.
        if (productPlanDateList == null || productPlanDateList.size() == 0) {
            return false;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        try {
            // The first entry's date becomes the start of the calendar for all three layouts
            // below.
            Date dataDate = dateFormat.parse(productPlanDateList.get(0).getPlanDate());
            final CalendarPickerView calendar = (CalendarPickerView) findViewById(R.id.calendar_term_choose);
            PickerBuilder pickerBuilder;

            View dateFooterView = LayoutInflater.from(this).inflate(R.layout.include_dialog_calendar_footer, null);
            calendar.addFooterView(dateFooterView);

            // Type 9 gets a single-date calendar labelled with one fee: the first entry's adult
            // price. Later entries' prices are not shown.
            if (productType == 9) {
                String feeDesc = getResources().getString(R.string.floatfeeformat, productPlanDateList.get(0).getAdultPrice());

                pickerBuilder = calendar.initSingle(dataDate, feeDesc).setMode(SelectionMode.SINGLE);
            }
            else if (productType == 4 || productType == 10) {
                // Types 4 and 10 label each date with getPrice() and use a range initialised with
                // the default locale.
                HashMap<String, String> priceInfo = new HashMap<String, String>();

                for (ProductPlanDates productPlanDates : productPlanDateList) {
                    // Keyed by the plan-date string. If the list holds a date twice, the later
                    // entry's label replaces the earlier one.
                    priceInfo.put(productPlanDates.getPlanDate(), getResources().getString(R.string.floatfeeformat, productPlanDates.getPrice()));
                }

                // The last entry is parsed and then reformatted by DateUtils.formatDate to give
                // the range end.
                pickerBuilder = calendar.initRangeLocalized(dataDate, DateUtils.formatDate(dateFormat.parse(productPlanDateList.get(productPlanDateList.size() - 1).getPlanDate())), Locale.getDefault(), priceInfo, false)
                        .setMode(SelectionMode.SINGLE);
            }
            else {
                // Every other type labels each date with its adult price instead of getPrice().
                HashMap<String, String> priceInfo = new HashMap<String, String>();

                for (ProductPlanDates productPlanDates : productPlanDateList) {
                    priceInfo.put(productPlanDates.getPlanDate(), getResources().getString(R.string.floatfeeformat, productPlanDates.getAdultPrice()));
                }

                pickerBuilder = calendar.initRange(dataDate, DateUtils.formatDate(dateFormat.parse(productPlanDateList.get(productPlanDateList.size() - 1).getPlanDate())), priceInfo)
                        .setMode(SelectionMode.SINGLE);
            }

            // Taps on dates are reported to onDateSelected and onDateUnselected in this activity.
            calendar.setDateSelectionListener(this);

            // Preselects the incoming date, so the calendar agrees with mProductBookInfo when the
            // screen opens.
            if (!StringUtils.isEmpty(selectedDate)) {
                pickerBuilder.select(dateFormat.parse(selectedDate));
            }
        } catch (ParseException e) {
            DialogHelper.showShortToast(this, e.getLocalizedMessage());
            return false;
        }

        return true;
    }

    /**
     * Types 4 and 10 get the date-choice title and every other type the group-term title. The back
     * and phone icons are routed to onClick.
     */
    protected void initHeaderView() {
        findViewById(R.id.iv_basetitlebar_back).setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.tv_basetitlebar_name);

        if (mProductBookInfo.getmProductType() == 4
                || mProductBookInfo.getmProductType() == 10) {
            titleView.setText(R.string.date_choose_title);
        }
        else {
            titleView.setText(R.string.group_term_choose_title);
        }

        ImageView phoneCallIcon = (ImageView) findViewById(R.id.iv_basetitlebar_action2);
        phoneCallIcon.setImageResource(R.drawable.bt_phone_call_selector);
        phoneCallIcon.setOnClickListener(this);
    }

    /**
     * 初始化入住日历底部View
     *
     * @param productType 产品类型
     */
    protected void initFooterView(int productType) {
        // Only types 4 and 10 replace the footer tip text. The confirm button is wired for every
        // type.
        if (productType == 4 || productType == 10) {
            TextView title = (TextView) findViewById(R.id.calendar_selection_tip);
            title.setText(R.string.choose_check_in_date);
        }

        View confirmButton = findViewById(R.id.calendar_selection_confirm_button);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 初始化入住日历底部可收缩的View
     *
     * @param productType      产品类型
     * @param initAdultCount   初始默认值成人数量
     * @param initChildCount   初始默认儿童数量
     * @param childAgeStandard 儿童年龄
     * @param childrenTip      儿童提示文字
     */
    private void initExpandableBody(int productType, int initAdultCount, int initChildCount, int childAgeStandard, String childrenTip) {
        // The fold area starts non-clickable. onClick makes it clickable only while the member
        // area is expanded, so a tap on it can only collapse.
        findViewById(R.id.group_term_choose_person_fold).setOnClickListener(this);
        View foldView = findViewById(R.id.group_term_choose_person_fold_area);
        foldView.setOnClickListener(this);
        foldView.setClickable(false);

        View adultArea = findViewById(R.id.group_term_choose_adult_zone);

        View childrenArea = findViewById(R.id.group_term_choose_children_zone);
        // Hidden for every type. The child buttons are looked up below with null checks, since the
        // inflated layout may not contain them.
        childrenArea.setVisibility(View.GONE);

        final ScrollViewWithScrollEvent scrollView = (ScrollViewWithScrollEvent) findViewById(R.id.group_term_choose_scroll);
        // The scroll view carries the up and more indicators as tags for its scroll listener.
        scrollView.setTag(R.id.iv_indicator_up, findViewById(R.id.iv_indicator_up));
        scrollView.setTag(R.id.iv_indicator_more, findViewById(R.id.iv_indicator_more));
        
        scrollView.setScrollListener(new ScrollIndicatorListener(this));

        View tipArea = findViewById(R.id.group_children_tip);
        TextView childrenTipText = (TextView) findViewById(R.id.group_children_tip_content);
        // The switch picks which ViewStub to inflate and overwrites the childrenTip parameter for
        // every type except 1 and 8. The "ChildrenPriceTip" extra therefore reaches the screen
        // only for those two types. Types 4 and 10 force null, so they never show a tip icon.
        int stubViewResourceId;
        switch (productType) {
            case 1:
            case 8:
                stubViewResourceId = R.id.group_term_choose_member_stub;
                break;
            case 2:
                childrenTip = getResources().getString(R.string.groupchildpricedesc);
                tipArea.setVisibility(View.VISIBLE);
                childrenTipText.setVisibility(View.VISIBLE);
                childrenTipText.setText(R.string.group_children_tip_title);
                stubViewResourceId = R.id.group_term_choose_member_stub;
                break;
            case 3:
                childrenTip = getResources().getString(R.string.childagestandarddesc, childAgeStandard);
                tipArea.setVisibility(View.VISIBLE);
                childrenTipText.setVisibility(View.VISIBLE);
                childrenTipText.setText(R.string.children_age_tip_title);
                stubViewResourceId = R.id.group_term_choose_member_stub;
                break;
            case 4:
            case 10:
                stubViewResourceId = R.id.group_term_choose_price_member_stub;
                childrenTip = null;
                break;
            case 9:
                childrenTip = getResources().getString(R.string.officialdescchildstayprice);
                tipArea.setVisibility(View.VISIBLE);
                childrenTipText.setVisibility(View.VISIBLE);
                childrenTipText.setText(R.string.official_children_tip_title);
                stubViewResourceId = R.id.group_term_choose_member_stub;
                break;
            default:
                childrenTip = getResources().getString(R.string.visachildprice);
                stubViewResourceId = R.id.group_term_choose_member_stub;
                break;
        }

        // Only one of the two stubs is inflated. A ViewStub can be inflated once, so this method
        // must run only once per activity instance.
        ViewStub stub = (ViewStub) findViewById(stubViewResourceId);
        stub.inflate();

        // 对儿童tip的显示控制
        View childrenTipIcon = findViewById(R.id.group_children_tip_button);
        // An empty tip hides the icon with INVISIBLE, so it still keeps its layout space.
        if (!StringUtils.isEmpty(childrenTip)) {
            childrenTipIcon.setOnClickListener(this);
            TextView tipText = (TextView) findViewById(R.id.group_children_tip_detail);
            tipText.setText(childrenTip);
        } else {
            childrenTipIcon.setVisibility(View.INVISIBLE);
        }

        // 成年减号
        View adultMinus = findViewById(R.id.group_term_choose_adult_minus_button);
        adultMinus.setOnClickListener(this);
        final View adultPlus = findViewById(R.id.group_term_choose_adult_plus_button);
        adultPlus.setOnClickListener(this);

        // 儿童减号
        View childrenMinus = findViewById(R.id.group_term_choose_children_minus_button);
        if (childrenMinus != null) {
            childrenMinus.setOnClickListener(this);
        }

        View childrenPlus = findViewById(R.id.group_term_choose_children_plus_button);
        if (childrenPlus != null) {
            childrenPlus.setOnClickListener(this);
        }

        // Draws the starting counts and the enabled or disabled look of the plus and minus
        // buttons.
        updateMemberCountView(productType, initAdultCount, initChildCount);
    }

    /**
     * Redraws buttons and texts from the given counts alone and keeps no state, so every count
     * change calls it afterwards. With min 1 and max 50 for type 1: 1 adult greys out minus; 50
     * adults greys out plus; for type 9, 50 adults leaves both enabled.
     */
    private void updateMemberCountView(int productType, int adultCount, int childCount) {
        View adultMinusButton = findViewById(R.id.group_term_choose_adult_minus_button);
        View adultPlusButton = findViewById(R.id.group_term_choose_adult_plus_button);

        // The minimum test comes first. A count that is at the minimum and at the maximum together
        // shows plus as enabled.
        if (adultCount <= mAdultMinBookNum) {
            adultMinusButton.setBackgroundResource(R.drawable.minus_disable);
            adultPlusButton.setBackgroundResource(R.drawable.plus_enable);
        } else if (productType != 9 && adultCount >= mMaxBookNum) {
            adultMinusButton.setBackgroundResource(R.drawable.minus_enable);
            adultPlusButton.setBackgroundResource(R.drawable.plus_disable);
        } else {
            adultMinusButton.setBackgroundResource(R.drawable.minus_enable);
            adultPlusButton.setBackgroundResource(R.drawable.plus_enable);
        }

        View childrenMinus = findViewById(R.id.group_term_choose_children_minus_button);
        View childrenPlus = findViewById(R.id.group_term_choose_children_plus_button);

        // Children have a fixed floor of 0, unlike adults, whose floor is mAdultMinBookNum.
        if (childCount == 0) {
            childrenMinus.setBackgroundResource(R.drawable.minus_disable);
            childrenPlus.setBackgroundResource(R.drawable.plus_enable);
        } else {
            if (productType != 9 && childCount >= mMaxBookNum) {
                childrenMinus.setBackgroundResource(R.drawable.minus_enable);
                childrenPlus.setBackgroundResource(R.drawable.plus_disable);
            } else {
                childrenMinus.setBackgroundResource(R.drawable.minus_enable);
                childrenPlus.setBackgroundResource(R.drawable.plus_enable);
            }
        }

        TextView countText = (TextView) findViewById(R.id.group_term_choose_adult_count);
        countText.setText(Integer.toString(adultCount));

        // The child count text may be absent from the inflated stub, hence the null check.
        countText = (TextView) findViewById(R.id.group_term_choose_children_count);
        if (countText != null) {
            countText.setText(Integer.toString(childCount));
        }

        TextView memberCount = (TextView) findViewById(R.id.calendar_selected_member_count);

        // Without children, types 4 and 10 use memtimeformcount2 and others memformcount. With
        // children, every type uses the combined adults-and-children string.
        if (childCount == 0) {
            if (productType == 4 || productType == 10) {
                memberCount.setText(getResources().getString(R.string.memtimeformcount2, adultCount));
            }
            else {
                memberCount.setText(getResources().getString(R.string.memformcount, adultCount));
            }

        }else {
            memberCount.setText(getResources().getString(R.string.memberofroom,adultCount, childCount));
        }
    }

    /**
     * Cached so calcTotalPrice can price the booking without searching the list again.
     */
    private void saveCurrentPlanDatePrice(int adultPrice, int childPrice, int roomPlusPrice) {
        mAdultPrice = adultPrice;
        mChildPrice = childPrice;
        mRoomPlusPrice = roomPlusPrice;
    }

    /**
     * 更新用户选择入住日期后的页面展示
     *
     * @param productType         产品类型
     * @param productPlanDateList 入住日期列表
     * @param planDate            已选择的出发日期
     * @param adultCount          成人数量
     * @param childCount          儿童数量
     */
    private void updateTermSelected(int productType, List<? extends ProductPlanDates> productPlanDateList, String planDate, int adultCount, int childCount) {
        // With a date, shows the summary, finds the matching entry (type 9 always uses the first),
        // shows its prices and promotion, and caches its prices. Without a date, hides the
        // summary, shows the tip, and collapses the member area.
        boolean hasSelected = !StringUtils.isEmpty(planDate);
        TextView selectedDateText = (TextView) findViewById(R.id.calendax_selected_date);
        selectedDateText.setText(getString(R.string.departuretime, planDate));
        TextView memberCount = (TextView) findViewById(R.id.calendar_selected_member_count);

        // Always uses memformcount, including for types 4 and 10. Those types show this string
        // until the next count change redraws it through updateMemberCountView.
        if (childCount == 0) {
            memberCount.setText(getResources().getString(R.string.memformcount, adultCount));
        }
        else {
            memberCount.setText(getResources().getString(R.string.memberofroom, adultCount, childCount));
        }

        View footerView = findViewById(R.id.calendar_selection_tip);
        if (hasSelected) {
            selectedDateText.setVisibility(View.VISIBLE);
            memberCount.setVisibility(View.VISIBLE);

            footerView.setVisibility(View.GONE);

            // Stays null when no entry's date equals planDate. The cast throws if the matched
            // entry, or for type 9 the first entry, is not a ProductDateInfo; the catch then also
            // leaves date null.
            ProductDateInfo date = null;
            try {
                if (productType == 9) {
                    date = (ProductDateInfo) productPlanDateList.get(0);
                }
                else {
                    for (ProductPlanDates productPlanDates : productPlanDateList) {
                        if (productPlanDates.getPlanDate().equals(planDate)) {
                            date = (ProductDateInfo) productPlanDates;
                            break;
                        }
                    }
                }
            }
            catch (ClassCastException e) {

            }

            // Matching prices feed both the display and the cache used later by calcTotalPrice.
            if (date != null) {
                updateFeeDescWithPromotion(productType, date.getAdultPrice(), date.getChildPrice(),
                        date.getRoomPlus(), date.getStartPrice(),date.getCutPrice(),date.getMaxCoupon(),
                        date.getDiscount(),date.getPromotionIntro());

                saveCurrentPlanDatePrice(date.getAdultPrice(), date.getChildPrice(),
                        date.getRoomPlus());
            } else {
                // Without a matching entry, all price rows, the extra child-price detail and the
                // scroll indicator are hidden.
                findViewById(R.id.group_term_choose_adult_price).setVisibility(View.GONE);
                findViewById(R.id.group_term_choose_children_price).setVisibility(View.GONE);
                findViewById(R.id.group_term_choose_roomplus_price).setVisibility(View.GONE);
                findViewById(R.id.group_term_choose_additional_zone).setVisibility(View.GONE);
                findViewById(R.id.group_term_choose_children_additional).setVisibility(View.GONE);
                findViewById(R.id.group_term_choose_scroll_indicator).setVisibility(View.GONE);
            }

        } else {
            // Unselected state: the summary is hidden and the footer tip returns in its place.
            selectedDateText.setVisibility(View.GONE);
            memberCount.setVisibility(View.GONE);

            footerView.setVisibility(View.VISIBLE);

            collapseBodyArea();
        }
    }

    /**
     * Does the same as the collapse branch in onClick. onClick decides expanded or collapsed by
     * the scroll indicator's visibility, so every collapse path must hide that indicator.
     */
    private void collapseBodyArea() {
        ScrollView viewBody = (ScrollView) findViewById(R.id.group_term_choose_scroll);
        ViewGroup.LayoutParams bodyParams = viewBody.getLayoutParams();

        if (bodyParams == null) {
            bodyParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBody.setLayoutParams(bodyParams);
        }

        // Changes the existing params object in place. A freshly created one was already attached
        // above.
        bodyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ImageView imageView = (ImageView) findViewById(R.id.group_term_choose_person_fold);
        imageView.setImageResource(R.drawable.group_term_choose_expand);
        findViewById(R.id.group_term_choose_scroll_indicator).setVisibility(View.GONE);

        findViewById(R.id.group_term_choose_person_fold_area).setClickable(false);
    }

    /**
     * Reads every argument from mProductBookInfo. onCreate and both date callbacks share it, so
     * they all render the same way.
     */
    private void updateViewAfterTermSelected() {
        // update the detail info area
        updateTermSelected(mProductBookInfo.getmProductType(), mProductPlanDatesList, mProductBookInfo.getmPlanDate(),
                mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount());
    }

    /**
     * Type 9 shows only an adult price line; other types show adult, child and room-plus rows. The
     * promotion block needs 0 < promotionPrice < adultPrice. Example: adult 2000, start 1800, cut
     * 200, coupon 0 shows the start price plus "original 2000" and the cut, with no coupon part. A
     * start of 0 or of 2000 hides the whole block.
     */
    private void updateFeeDescWithPromotion(int productType,int adultPrice,
                                            int childPrice, int roomPlusPrice,int promotionPrice,
                                            int reducedPrice,int couponPrice,int discount,String promotionIntro) {
        if (productType == 9) {
            TextView floatPrice = (TextView) findViewById(R.id.group_term_choose_adult_price);
            floatPrice.setVisibility(View.VISIBLE);
            floatPrice.setText(getResources().getString(R.string.ticket_single_fee_desc, adultPrice));
        }
        else {
            TextView floatPrice = (TextView) findViewById(R.id.group_term_choose_adult_price);
            floatPrice.setVisibility(View.VISIBLE);
            floatPrice.setText(getResources().getString(R.string.visasinglefeedesc, adultPrice));

            floatPrice = (TextView) findViewById(R.id.group_term_choose_children_price);
            floatPrice.setVisibility(View.VISIBLE);
            // A zero child price gets blue on characters 4 to 8 of its text and becomes tappable
            // to toggle the detail (see onClick). The offsets depend on the childpricenone
            // resource text. The separate detail button is hidden in this case.
            if (childPrice == 0) {
                floatPrice.setText(getResources().getString(R.string.childpricenone));
                AppUtils.setSpanColor(floatPrice, 4, 8, getResources().getColor(R.color.blue));
                floatPrice.setOnClickListener(this);
                findViewById(R.id.group_term_choose_additional_button).setVisibility(View.GONE);
            } else {
                // A priced child row shows the detail button instead, which onClick toggles.
                floatPrice.setText(getResources().getString(R.string.childpricedesc,childPrice));
                View additionPriceButton = findViewById(R.id.group_term_choose_additional_button);
                additionPriceButton.setVisibility(View.VISIBLE);
                additionPriceButton.setOnClickListener(this);
            }

            // The room-plus row is shown for a positive price and hidden otherwise.
            TextView roomPlusPriceText = (TextView) findViewById(R.id.group_term_choose_roomplus_price);
            if (roomPlusPrice > 0) {
                roomPlusPriceText.setText(getResources().getString(R.string.roomplusprice, roomPlusPrice));
                roomPlusPriceText.setVisibility(View.VISIBLE);
            } else {
                roomPlusPriceText.setVisibility(View.GONE);
            }
        }

        //补充优惠信息
        View additionalPriceZone = findViewById(R.id.calendar_selection_additional_area);
        TextView startedPrice = (TextView) findViewById(R.id.calendar_selection_promotion_price);
        TextView addPrice = (TextView) findViewById(R.id.calendar_selection_add_price);
        TextView promotionInfo = (TextView) findViewById(R.id.calendar_selection_promotion_intro);

        // Only a start price above zero and below the adult price counts as a promotion worth
        // showing.
        if(promotionPrice > 0 && promotionPrice < adultPrice){
            additionalPriceZone.setVisibility(View.VISIBLE);
            startedPrice.setVisibility(View.VISIBLE);

            startedPrice.setText(getString(R.string.promotion_start_price,
                    String.valueOf(promotionPrice)));

            // The original adult price is always included. The cut and the coupon amounts are each
            // appended only when positive.
            StringBuilder reduceString = new StringBuilder();
            reduceString.append(getString(R.string.promotion_original_price, String.valueOf(adultPrice)));
            if(reducedPrice > 0)
                reduceString.append(getString(R.string.promotion_cut_price, String.valueOf(reducedPrice)));
            if(couponPrice > 0)
                reduceString.append(getString(R.string.promotion_max_coupon, String.valueOf(couponPrice)));
            addPrice.setVisibility(View.VISIBLE);
            addPrice.setText(reduceString);

            if(StringUtils.isEmpty(promotionIntro)){
                promotionInfo.setVisibility(View.GONE);
            }else{
                promotionInfo.setVisibility(View.VISIBLE);
                promotionInfo.setText(promotionIntro);
            }
        }else{
            additionalPriceZone.setVisibility(View.GONE);
            startedPrice.setVisibility(View.GONE);
            addPrice.setVisibility(View.GONE);
            promotionInfo.setVisibility(View.GONE);
        }

        // 提交按钮可用
        findViewById(R.id.calendar_selection_confirm_button).setEnabled(true);
    }


    /**
     * 计算总价格
     */
    private void calcTotalPrice() {
        // Each adult pays mAdultPrice and each child mChildPrice, and an odd adult count adds one
        // room-plus charge. Example: 3 adults at 1000 and 1 child at 500 with room-plus 300 gives
        // 3000 + 500 + 300 = 3800; 2 adults give 2500. The prices are the ones cached at date
        // selection.
        int totalPrice;
        if (mProductBookInfo.getmAdultCount() % 2 == 0) {
            totalPrice = mProductBookInfo.getmAdultCount() * mAdultPrice + mChildPrice * mProductBookInfo.getmChildCount();
        }
        else {
            totalPrice = mProductBookInfo.getmAdultCount() * mAdultPrice + mChildPrice * mProductBookInfo.getmChildCount() + mRoomPlusPrice;
        }

        mProductBookInfo.setmTotalPrice(totalPrice);
    }

    /**
     * Single dispatcher for every view registered above. Ids not handled here go to
     * BaseV2Activity.onClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitlebar_back:
                finish();
                break;

            case R.id.group_term_choose_adult_plus_button:
                // Type 9 has no upper cap on adults; other types stop at mMaxBookNum.
                if (mProductBookInfo.getmProductType() != 9
                        && mProductBookInfo.getmAdultCount() >= mMaxBookNum) {
                    break;
                }

                mProductBookInfo.setmAdultCount(mProductBookInfo.getmAdultCount() + 1);
                updateMemberCountView(mProductBookInfo.getmProductType(), mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount());
                break;

            case R.id.group_term_choose_adult_minus_button:
                // Adults never go below mAdultMinBookNum, which is at least 1.
                if (mProductBookInfo.getmAdultCount() > mAdultMinBookNum) {
                    mProductBookInfo.setmAdultCount(mProductBookInfo.getmAdultCount() - 1);
                    updateMemberCountView(mProductBookInfo.getmProductType(), mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount());
                }

                break;

            case R.id.group_term_choose_children_plus_button:
                if (mProductBookInfo.getmProductType() != 9
                        && mProductBookInfo.getmChildCount() >= mMaxBookNum) {
                    break;
                }

                mProductBookInfo.setmChildCount(mProductBookInfo.getmChildCount() + 1);
                updateMemberCountView(mProductBookInfo.getmProductType(), mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount());
                break;

            case R.id.group_term_choose_children_minus_button:
                if (mProductBookInfo.getmChildCount() > 0) {
                    mProductBookInfo.setmChildCount(mProductBookInfo.getmChildCount() - 1);
                    updateMemberCountView(mProductBookInfo.getmProductType(), mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount());
                }
                break;

            // Shows or hides the tip text and its pointer together, based on the text's current
            // visibility.
            case R.id.group_children_tip_button: {
                View tipDetail = findViewById(R.id.group_children_tip_detail);
                View tipButton = findViewById(R.id.group_children_tip_icon);

                if (tipDetail.getVisibility() == View.GONE) {
                    tipDetail.setVisibility(View.VISIBLE);
                    tipButton.setVisibility(View.VISIBLE);
                }
                else {
                    tipDetail.setVisibility(View.GONE);
                    tipButton.setVisibility(View.GONE);
                }
            }
                break;

            // Expanded or collapsed is held only in the scroll indicator's visibility, not in a
            // field.
            case R.id.group_term_choose_person_fold: {
                View scrollIndicator = findViewById(R.id.group_term_choose_scroll_indicator);
                ScrollView scrollView = (ScrollView) findViewById(R.id.group_term_choose_scroll);
                View foldArea = findViewById(R.id.group_term_choose_person_fold_area);
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();

                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    scrollView.setLayoutParams(params);
                }

                // Collapsed now. Expanding needs a selected date; otherwise a toast is shown and
                // the layout stays unchanged.
                if (scrollIndicator.getVisibility() == View.GONE) {
                    // expand the body region only when a term is selected
                    if (StringUtils.isEmpty(mProductBookInfo.getmPlanDate())) {
                        Toast.makeText(this, R.string.please_select_date_first, Toast.LENGTH_LONG).show();
                        break;
                    } else {
                        params.height = MAX_EXPANDABLE_HEIGHT;
                    }

                    ImageView imageView = (ImageView) view;
                    imageView.setImageResource(R.drawable.group_term_choose_expand_pressed);
                    scrollIndicator.setVisibility(View.VISIBLE);
                    foldArea.setClickable(true);
                } else {    // close the expandable zone
                    // The collapse branch restores wrap-content height and makes the fold area
                    // non-clickable again.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    ImageView imageView = (ImageView) view;
                    imageView.setImageResource(R.drawable.group_term_choose_expand);
                    scrollIndicator.setVisibility(View.GONE);
                    foldArea.setClickable(false);
                }

            }
                break;

            case R.id.calendar_selection_confirm_button:
                // 选好日期人数后，不让按钮连续点击提交
                view.setEnabled(false);

                // The total is computed before branching, so the submit request and
                // FillOrderActivity both see the current figure.
                calcTotalPrice();

                // Only types 1 and 8 leave the button disabled. updateFeeDescWithPromotion
                // re-enables it when a priced date is picked. Every other type enables it again at
                // once.
                switch (mProductBookInfo.getmProductType()) {
                    case 1:
                    case 8:
                        submitGroupTermData();
                        break;

                    case 2:
                    case 3:
                        startFillOrder();
                        view.setEnabled(true);
                        break;
                    // These types and any unlisted type only store the total; nothing else happens
                    // on confirm.
                    case 4:
                    case 9:
                    case 10:
                        view.setEnabled(true);
                        break;
                    default:
                        view.setEnabled(true);
                        break;
                }

                break;

            // This row is only clickable when the child price is 0 (see
            // updateFeeDescWithPromotion). It shows or hides the extra child-price detail with its
            // arrow, and the bottom zone goes INVISIBLE rather than VISIBLE while open.
            case R.id.group_term_choose_children_price: {
                View additionalPriceArea = findViewById(R.id.group_term_choose_children_additional);
                View bottomView = findViewById(R.id.group_term_choose_additional_zone);
                View bottomArrow = findViewById(R.id.group_term_choose_additional_arrow);

                if (additionalPriceArea.getVisibility() == View.GONE) {
                    bottomView.setVisibility(View.INVISIBLE);
                    additionalPriceArea.setVisibility(View.VISIBLE);
                    bottomArrow.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.GONE);
                    additionalPriceArea.setVisibility(View.GONE);
                    bottomArrow.setVisibility(View.GONE);
                }
                break;
            }

            // The detail button toggles the same detail row together with its pointer zone.
            case R.id.group_term_choose_additional_button: {
                View childPricePayDetailItem = findViewById(R.id.group_term_choose_children_additional);
                View childPricePayDetailTriangle = findViewById(R.id.group_term_choose_additional_zone);

                if (childPricePayDetailItem.getVisibility() == View.GONE) {
                    childPricePayDetailItem.setVisibility(View.VISIBLE);
                    childPricePayDetailTriangle.setVisibility(View.VISIBLE);
                } else {
                    childPricePayDetailItem.setVisibility(View.GONE);
                    childPricePayDetailTriangle.setVisibility(View.GONE);
                }

                break;
            }

            // Reachable only while the area is expanded. It clears its own clickable flag first,
            // then collapses the scroll area as in the fold-icon branch.
            case R.id.group_term_choose_person_fold_area: {
                view.setClickable(false);
                ScrollView scrollView = (ScrollView) findViewById(R.id.group_term_choose_scroll);
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                ImageView imageView = (ImageView) findViewById(R.id.group_term_choose_person_fold);
                imageView.setImageResource(R.drawable.group_term_choose_expand);
                findViewById(R.id.group_term_choose_scroll_indicator).setVisibility(View.GONE);
                break;
            }

            case R.id.iv_basetitlebar_action2:
                showPhoneCallPopupWindow(view);
                break;

            default:
                super.onClick(view);
        }
    }

    /**
     * 开始填写订单界面
     */
    private void startFillOrder() {
        // Passes the whole booking object, including the total just set by calcTotalPrice.
        Intent orderFillInIntent = new Intent(ProductTermChooseActivity.this, FillOrderActivity.class);
        orderFillInIntent.putExtra("productBookInfo", mProductBookInfo);
        startActivity(orderFillInIntent);
    }

    @Override
    public void onRangeDataSelected(Date startDate, Date endDate) {
    }

    @Override
    public void onDateSelected(Date date) {
        // Formats the date with DATE_FORMAT so it matches the list strings, then refreshes the
        // summary. The simulated tap runs the fold toggle in onClick; from the collapsed state
        // this expands the member area, because a date is now set.
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            mProductBookInfo.setmPlanDate(dateFormat.format(date));
            updateViewAfterTermSelected();
            findViewById(R.id.group_term_choose_person_fold).performClick();
        }
    }

    @Override
    public void onDateUnselected(Date date) {
        // An empty string is how this screen marks "no date". updateTermSelected then hides the
        // summary and collapses the member area.
        mProductBookInfo.setmPlanDate("");
        updateViewAfterTermSelected();
    }

    /**
     * The window is built once with the product id and type. A tap while it is already showing
     * does nothing.
     */
    protected void showPhoneCallPopupWindow(View view) {
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createPriceWindow(this, mProductBookInfo.getmProductId(),
                    mProductBookInfo.getmProductType());
        }

        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, view);
        }
    }

    /**
     * 提交跟团入住数据
     */
    private void submitGroupTermData() {
        // The progress dialog is shown before the request is built. The outcome is delivered to
        // mSubmitListener.
        showProgressDialog(R.string.submitting);

        GroupTermChooseSubmitRequest param = new GroupTermChooseSubmitRequest();

        param.setAdultCount(mProductBookInfo.getmAdultCount());
        param.setChildCount(mProductBookInfo.getmChildCount());
        param.setPlanDate(mProductBookInfo.getmPlanDate());
        param.setProductId(mProductBookInfo.getmProductId());
        param.setSessionID(AppSettings.getAppKey());
        param.setProductType(mProductBookInfo.getmProductType());

        // The listener is registered only when the processor is created, so repeated submits reuse
        // one processor and one registration.
        if (mGroupTermSubmitProcessor == null) {
            mGroupTermSubmitProcessor = new GroupTermChooseProcessor(getApplicationContext());
            mGroupTermSubmitProcessor.registerListener(mSubmitListener);
        }

        mGroupTermSubmitProcessor.submitGroupTermChoose(param);
    }

    /**
     * Initialised when the activity is constructed, before onCreate, and given this activity.
     */
    private GroupTermChooseListener mSubmitListener = new GroupTermChooseResultHandler(this);

    Handler mHandler = new TermChooseVisibilityHandler(this);
}
