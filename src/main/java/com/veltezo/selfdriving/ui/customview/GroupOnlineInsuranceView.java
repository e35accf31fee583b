/*
 * Shows an insurance panel built from a list of NearbyOrderInsuranceInfo and displays the summed
 * price of the selected entries. setInsuranceList hands the list to the adapter and adds one child
 * row per entry to a LinearLayout, hiding unselected rows. onToggleClick switches between showing
 * only selected rows in compact form and showing every row with details and check icons. Item
 * clicks from the adapter come back to onItemClick, which re-renders the total and notifies the
 * price listener. The stored list is shared by the total, the id lookup and the toggle, so all of
 * them read the same selection flags.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderInsuranceInfo;
import com.veltezo.selfdriving.ui.activity.GroupOnlineFillOrderExtraInfoActivity.OnUpgradePriceChangedListener;
import com.veltezo.selfdriving.ui.adapter.InsuranceAdapter;
import com.veltezo.selfdriving.ui.adapter.InsuranceViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Group online insurance view.
 */
public class GroupOnlineInsuranceView extends RelativeLayout implements AdapterView.OnItemClickListener {
    private static final String TAG = GroupOnlineInsuranceView.class.getSimpleName();

    private LinearLayout mInsuranceLayout;
    /**
     * Starts true, the collapsed state in which setInsuranceList builds its rows, with unselected
     * rows hidden; the first onToggleClick flips it to false and expands.
     */
    private boolean mExpandFlag = true;

    private InsuranceAdapter mInsuranceAdapter;
    //listener when view data changed
    OnUpgradePriceChangedListener priceChangedListener;

    /**
     * setInsuranceList replaces this with the caller's list object, so totals and ids read the
     * selection flags on the objects passed in.
     */
    private List<NearbyOrderInsuranceInfo> mInsuranceInfoList = new ArrayList<NearbyOrderInsuranceInfo>();

    public GroupOnlineInsuranceView(Context context) {
        super(context);
    }

    public GroupOnlineInsuranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildren(context);
    }

    public GroupOnlineInsuranceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initChildren(context);
    }

    /**
     * init child views
     */
    private void initChildren(Context context) {
        Logger.debug(TAG, "initChildren");

        // init panel
        inflate(context, R.layout.view_group_online1, this);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.insurance_icon);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.insurance_text);
        findViewById(R.id.view_order_panel_header).setOnClickListener(new InsuranceClickListener(this));
        mInsuranceLayout = (LinearLayout) findViewById(R.id.ll_group_room_container);
        mInsuranceAdapter = new InsuranceAdapter(getContext());
        mInsuranceAdapter.setOnItemClickListener(this);
    }

    /**
     * refresh the total price
     */
    private void refreshTotalPrice() {
        TextView priceView = (TextView) findViewById(R.id.tv_total_price);
        // Formats the sum from calculateTotalPrice into the group total string; for example,
        // selected prices 120 and 80 give 200.
        priceView.setText(getResources().getString(R.string.order_fill_total_price_text_for_group, calculateTotalPrice()));
    }

    /**
     * get the selections list
     * @return    the selected insurance ids
     */
    public final List<Integer> getSelectedInsuranceIds() {

        List<Integer> selections = new ArrayList<Integer>();
        // Ids come out in list order, and the result is a new list that is empty when nothing is
        // selected.
        for (NearbyOrderInsuranceInfo insurance : mInsuranceInfoList) {
            if (insurance.getIsSelect()) {
                selections.add(insurance.getInsuranceId());
            }
        }
        return selections;
    }

    /**
     * toggle click listener
     * @param toggleText    the textView need to update the text
     */
    public final void onToggleClick(View toggleText) {
        TextView textView = (TextView) toggleText;
        //need to show all insurance if un-selected is original hidden
        mExpandFlag = !mExpandFlag;
        int count = mInsuranceLayout.getChildCount();
        int detailsViewVisibility;
        int checkIconVisibility;
        int arrowIconVisibility;

        // Collapsed (true): unselected rows are hidden and selected rows show only the arrow.
        // Expanded (false): every row shows its details and check icon, with no arrow.
        if (mExpandFlag) {
            textView.setText(R.string.order_fill_zipper_text);
            detailsViewVisibility = View.GONE;
            checkIconVisibility = View.GONE;
            arrowIconVisibility = View.VISIBLE;
        } else {
            textView.setText(R.string.order_fill_unzipper_text);
            detailsViewVisibility = View.VISIBLE;
            checkIconVisibility = View.VISIBLE;
            arrowIconVisibility = View.GONE;
        }
        for (int i = 0; i < count; i++) {
            View view = mInsuranceLayout.getChildAt(i);
            // Child i is paired with adapter item i because setInsuranceList added one child per
            // adapter position, in order; hidden rows skip the holder update.
            if (!mInsuranceAdapter.getInsuranceAt(i).getIsSelect() && mExpandFlag) {
                view.setVisibility(View.GONE);
                continue;
            } else {
                view.setVisibility(View.VISIBLE);
            }
            // Each row's tag is read as an InsuranceViewHolder to reach its details, check and
            // arrow views.
            InsuranceViewHolder holder = (InsuranceViewHolder) view.getTag();
            holder.detailsView.setVisibility(detailsViewVisibility);
            holder.checkIcon.setVisibility(checkIconVisibility);
            holder.arrowIcon.setVisibility(arrowIconVisibility);
        }
    }

    /**
     * set price changed listener
     * @param listener    the listener triggered when view data changed
     */
    public final void setPriceChangedListener(OnUpgradePriceChangedListener listener) {
        priceChangedListener = listener;
    }

    /**
     * set insurances information
     * @param insuranceInfoList    the insurances information
     */
    public final void setInsuranceList(List<NearbyOrderInsuranceInfo> insuranceInfoList) {
        // Null or empty input hides the whole panel and leaves the previous list and rows
        // untouched.
        if (insuranceInfoList == null || insuranceInfoList.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        mInsuranceInfoList = insuranceInfoList;
        mInsuranceAdapter.setItems(mInsuranceInfoList);

        // Rows are rebuilt on every call, with fresh views from getView and no convertView;
        // unselected rows start hidden, as in the collapsed state.
        mInsuranceLayout.removeAllViews();
        int entryCount = mInsuranceAdapter.getCount();
        for (int i = 0; i < entryCount; i++) {
            View view = mInsuranceAdapter.getView(i, null, null);
            if (!mInsuranceAdapter.getInsuranceAt(i).getIsSelect()) {
                view.setVisibility(View.GONE);
            }
            mInsuranceLayout.addView(view);
        }
        refreshTotalPrice();
    }

    /**
     * calculate sum up price when select or un-select item
     * @return    the total price
     */
    public final int calculateTotalPrice() {
        int totalPrice = 0;
        for (NearbyOrderInsuranceInfo insurance : mInsuranceInfoList) {
            if (insurance.getIsSelect()) {
                // Only selected entries count; for example, entries of 100 selected, 50 unselected
                // and 30 selected give 130. An empty list returns 0.
                totalPrice += insurance.getTotalPrice();
            }
        }
        return totalPrice;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Refreshes the displayed total first and then notifies the optional listener; with no
        // listener, only the local text changes.
        refreshTotalPrice();
        if (priceChangedListener != null) {
            priceChangedListener.onPriceChanged();
        }
    }

}
