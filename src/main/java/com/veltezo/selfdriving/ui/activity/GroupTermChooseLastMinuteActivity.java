/*
 * Lets the user pick a departure date and adult and child counts for a last-minute product, all
 * stored in a ProductOrder received as the productOrder extra. The dates appear in a calendar when
 * there are at least five of them and in a grid otherwise. Calendar taps arrive at
 * OnClick(DayCellView) and counter changes at onNumberChanged; each writes into the order and then
 * refreshes the footer through updateBottomView. initData calls footer helpers that use views
 * found in initFooterView, so initFooterView must have run first. The booking button starts the
 * fill-order screen for a result, and finish always returns the current order as RESULT_OK.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.ui.calendar.DateWidgetCalendar;
import com.veltezo.selfdriving.ui.calendar.DayCellClickListener;
import com.veltezo.selfdriving.ui.calendar.DayCellView;
import com.veltezo.selfdriving.ui.view.ChooseCountView;
import com.veltezo.selfdriving.ui.view.OnNumberChangedListener;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 尾货选择出行方式
 *
 */
public class GroupTermChooseLastMinuteActivity extends BaseActivity implements DayCellClickListener, OnNumberChangedListener{

    /**
     * Plan-date count from which isCalendarStyle picks the calendar: 5 or more dates use the
     * calendar, and 4 or fewer use the grid.
     */
    private static final int GROUP_TERM_CALENDAR_LIMIT = 5;

    private static final int MINIMUM_ADULT_COUNT = 1;

    /**
     * Position codes that onNumberChanged receives back, to tell the adult counter from the child
     * counter.
     */
    private static final int COUNT_POSITION_ADULT = 0;
    private static final int COUNT_POSITION_CHILD = 1;

    /**
     * Holds every selection on this screen; it is the object handed to the fill-order screen and
     * returned to the caller.
     */
    ProductOrder mProductOrder;
    private View mmGroupTermView;

    private ChooseCountView mAdultCountView;

    private ChooseCountView mChildCountView;

    private TextView mAdultPriceTextView;

    private TextView mChildPriceTextView;

    private View mChildAndPromptView;

    private View mChildTipsView;

    private DateWidgetCalendar mGroupTermCalendar;

    private GridView mGroupTermGridView;

    private View mBottomLeftView;

    private View mBottomRightView;

    private TextView mPeopleTextView;

    private TextView mPlanDateTextView;

    private TextView mNextTextView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_choose_last_minute;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mProductOrder = (ProductOrder)getIntent().getSerializableExtra("productOrder");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAdultCountView = (ChooseCountView)mRootLayout.findViewById(R.id.ccv_adult_number);
        mChildCountView = (ChooseCountView)mRootLayout.findViewById(R.id.ccv_child_number);
        mAdultPriceTextView = (TextView)mRootLayout.findViewById(R.id.tv_adult_price);
        mChildPriceTextView = (TextView)mRootLayout.findViewById(R.id.tv_child_price);
        mChildAndPromptView = mRootLayout.findViewById(R.id.rl_child_and_prompt);
        mChildTipsView = mRootLayout.findViewById(R.id.tv_child_tips);
        mGroupTermCalendar = (DateWidgetCalendar)mRootLayout.findViewById(R.id.dc_group_term_calender);
        mmGroupTermView = mRootLayout.findViewById(R.id.ll_group_term);
        mGroupTermGridView = (GridView)mRootLayout.findViewById(R.id.gv_plan_dates);
        // Exactly one of the calendar and the grid section is visible, as chosen by
        // isCalendarStyle.
        mGroupTermCalendar.setVisibility(isCalendarStyle() ? View.VISIBLE : View.GONE);
        mmGroupTermView.setVisibility(isCalendarStyle() ? View.GONE : View.VISIBLE);
        mGroupTermCalendar.setCellListener(this);
        setOnClickListener(mChildAndPromptView);
    }

    @Override
    protected void initData() {
        super.initData();
        mGroupTermCalendar.setPlanDates(mProductOrder.getmProductPlanDatesList(), mProductOrder.getmPlanDate());
        // Each counter gets the remaining count, a minimum and the order's stored count. An
        // adult-only product gets a child counter configured with all zeros.
        mAdultCountView.setConfig(mProductOrder.getmLeftCount(), MINIMUM_ADULT_COUNT, mProductOrder.getmAdultCount(), COUNT_POSITION_ADULT, this);
        if (mProductOrder.isAdultOnly()) {
            mChildCountView.setConfig(0, 0, 0, COUNT_POSITION_CHILD, this);
        } else {
            mChildCountView.setConfig(mProductOrder.getmLeftCount(), 0, mProductOrder.getmChildCount(), COUNT_POSITION_CHILD, this);
        }
        // A stored adult count of 0 or less is raised to the minimum of 1 after the counter is
        // configured, so the footer text built later counts at least one adult.
        if (mProductOrder.getmAdultCount() <= 0) {
            mProductOrder.setmAdultCount(MINIMUM_ADULT_COUNT);
        }
        if (!isCalendarStyle()) {
            // Grid mode uses LastMinutePlanDateAdapter, while calendar mode sets no adapter here.
            mGroupTermGridView.setAdapter(new LastMinutePlanDateAdapter(this, (byte) 0));
        }
        // Without a chosen date the booking button is disabled; with one, the footer and the price
        // labels are filled from the order's stored values.
        if (StringUtils.isEmpty(mProductOrder.getmPlanDate())) {
            disableBookButton();
        } else {
            updateBottomView();
        }
        if (!StringUtils.isEmpty(mProductOrder.getmPlanDate())) {
            updatePriceView(mProductOrder.getmAdultPrice(), mProductOrder.getmChildPrice());
        }
    }

    @Override
    protected void initFooterView() {
        super.initFooterView();
        mBottomLeftView = findViewById(R.id.ll_bottom_left);
        mBottomRightView = findViewById(R.id.tv_bottom_right);
        mPeopleTextView = (TextView)mRootLayout.findViewById(R.id.tv_people);
        mPlanDateTextView = (TextView)mRootLayout.findViewById(R.id.tv_plan_date);
        mNextTextView = (TextView)mRootLayout.findViewById(R.id.tv_next);
        setOnClickListener(mBottomRightView);

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView titleText = (TextView)findViewById(R.id.tv_title_header);
        titleText.setText(R.string.header_select_book_type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches startActivityForResult in onClick. A successful result replaces
        // the whole order with the returned one, which finish then hands back to this screen's
        // caller. Other codes and non-OK results keep the current order.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    mProductOrder = (ProductOrder) data.getSerializableExtra("productOrder");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_child_and_prompt:
                // Each tap toggles the child tips between visible and gone.
                mChildTipsView.setVisibility(mChildTipsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_bottom_right:
                // Records the booking step through ToastUtils.trackBooking, then builds the
                // fill-order Intent from the order itself.
                ToastUtils.trackBooking(this, 2, 1, 0, 2);
                Intent intent = mProductOrder.createFillOrderIntent(this);
                startActivityForResult(intent, 1);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void finish() {
        // Always sets RESULT_OK with the current order, so the caller receives the latest
        // selection however this screen is closed through finish.
        Intent intent = new Intent();
        intent.putExtra("productOrder", mProductOrder);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onNumberChanged(int number, int position) {
        // Example with 5 places left: 3 adults plus 2 children make 5, which is not below 5, so
        // both plus buttons are disabled. Lowering the children to 1 gives 4 and enables them
        // again. The check uses the sum because both counters share the remaining places.
        if (COUNT_POSITION_ADULT == position) {
            mProductOrder.setmAdultCount(number);
        } else if (COUNT_POSITION_CHILD == position) {
            mProductOrder.setmChildCount(number);
        }
        if (mProductOrder.getmAdultCount() + mProductOrder.getmChildCount() >= mProductOrder.getmLeftCount()) {
            mAdultCountView.setIncreaseEnabled(false);
            mChildCountView.setIncreaseEnabled(false);
        } else {
            mAdultCountView.setIncreaseEnabled(true);
            mChildCountView.setIncreaseEnabled(true);
        }
        updateBottomView();
    }

    @Override
    public void OnClick(DayCellView cell) {
        // A null cell is ignored.
        if (cell == null) {
            return;
        }
        // The order's prices and date are set before updateBottomView, because enableBookButton
        // enables booking only once the plan date is non-empty, and the footer shows that date.
        mGroupTermCalendar.setPlanDateFromCell(cell);
        cell.setSelected(true);
        mGroupTermCalendar.refreshCells();
        mProductOrder.setmAdultPrice(cell.getAdultPrice());
        mProductOrder.setmChildPrice(cell.getChildPrice());
        mProductOrder.setmRoomplusPrice(cell.getRoomPlus());
        mProductOrder.setmPlanDate(cell.getPlanDate());
        updateBottomView();
        updatePriceView(mProductOrder.getmAdultPrice(), mProductOrder.getmChildPrice());
    }

    private void disableBookButton() {
        mBottomLeftView.setVisibility(View.GONE);
        mBottomRightView.setEnabled(false);
        mNextTextView.setText(getResources().getString(R.string.no_enable_book_last_minute));
    }

    /**
     * Does nothing when no date is chosen, so booking is never enabled without a date; this method
     * never disables anything either.
     */
    private void enableBookButton() {
        if (!StringUtils.isEmpty(mProductOrder.getmPlanDate())) {
            mBottomLeftView.setVisibility(View.VISIBLE);
            mNextTextView.setText(getResources().getString(R.string.next));
            mBottomRightView.setEnabled(true);
        }
    }

    private boolean isCalendarStyle() {
        // A null order or a null date list counts as grid style.
        return mProductOrder != null && mProductOrder.getmProductPlanDatesList() != null && mProductOrder.getmProductPlanDatesList().size() >= GROUP_TERM_CALENDAR_LIMIT;
    }

    final void updateBottomView() {
        // Example: 2 adults and 1 child give the adult text for 2, then the split text, then the
        // child text for 1. With 0 adults only the child part appears and the split is left out,
        // and with both counts at 0 the people text is empty.
        StringBuilder builder = new StringBuilder();
        if (mProductOrder.getmAdultCount() > 0) {
            builder.append(getString(R.string.adult_count_display, mProductOrder.getmAdultCount()));
        }
        if (mProductOrder.getmChildCount() > 0) {
            if (mProductOrder.getmAdultCount() > 0) {
                builder.append(getString(R.string.product_count_split));
            }
            builder.append(getString(R.string.child_count_display, mProductOrder.getmChildCount()));
        }
        enableBookButton();
        mPeopleTextView.setText(builder.toString());
        mPlanDateTextView.setText(getString(R.string.plan_date_display, mProductOrder.getmPlanDate()));
    }

    /**
     * Makes both price labels visible, then highlights each price's digits in red through
     * AppUtils.highlightText.
     */
    final void updatePriceView(int adultPrice ,int childPrice) {
        mAdultPriceTextView.setVisibility(View.VISIBLE);
        mChildPriceTextView.setVisibility(View.VISIBLE);
        mAdultPriceTextView.setText(getString(R.string.adult_price_display, adultPrice));
        mChildPriceTextView.setText(getString(R.string.child_price_display, childPrice));
        AppUtils.highlightText(mAdultPriceTextView, String.valueOf(adultPrice), 4, getResources().getColor(R.color.red), 1);
        AppUtils.highlightText(mChildPriceTextView, String.valueOf(childPrice), 4, getResources().getColor(R.color.red), 1);
    }
}
