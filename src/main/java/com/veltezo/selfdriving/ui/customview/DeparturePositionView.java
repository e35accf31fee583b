/*
 * Shows a list of departure options that can be collapsed to the selected one or expanded to all
 * of them. When built from XML attributes, it inflates a layout with an icon, a tip text, a toggle
 * view and a row container. setDepartureData asks DepartureSelectAdapter for one row per option
 * and hides the unselected rows and every select icon. A tap on the toggle leads to
 * toggleExpanded, which shows or hides rows by matching container index to adapter position.
 * getSelectedDeparture scans the option list for the first selected entry, and getSelectedName
 * reads the adapter's remark.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderDepartureInfo;
import com.veltezo.selfdriving.model.entity.onlinebook.FlightPickUpInfo;
import com.veltezo.selfdriving.ui.adapter.DepartureSelectAdapter;
import com.veltezo.selfdriving.ui.adapter.DepartureViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 出发地View
 *
 */
public class DeparturePositionView extends RelativeLayout {

    private static final String TAG = DeparturePositionView.class.getSimpleName();

    private View toggleView;
    private LinearLayout childContainer;

    /**
     * Starts collapsed, which matches the rows setDepartureData hides; toggleExpanded flips the
     * flag before applying it.
     */
    private boolean collapsed = true;

    DepartureSelectAdapter adapter;
    /**
     * Replaced by the list passed to setDepartureData; it starts empty, so getSelectedDeparture
     * returns null before any data arrives.
     */
    List<NearbyOrderDepartureInfo> departureList = new ArrayList<NearbyOrderDepartureInfo>();
    FlightPickUpInfo pickUpInfo;

    public DeparturePositionView(Context context) {
        super(context);
    }

    public DeparturePositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildren(context);
    }

    public DeparturePositionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChildren(context);
    }

    /**
     * Inflates the layout into this view and creates the adapter; setDepartureData and
     * toggleExpanded both rely on childContainer and adapter being set here first.
     */
    private void initChildren(Context context) {
        Logger.debug(TAG, "initChildren");
        inflate(context, R.layout.view_departure_select, this);

        ImageView iconimageView = (ImageView) findViewById(R.id.iv_departure_position);
        iconimageView.setImageResource(R.drawable.icon_airport);

        TextView discardTextView = ((TextView) findViewById(R.id.tv_pick_up_abandon));
        discardTextView.setText(R.string.discard_pick_up_tip);

        toggleView = findViewById(R.id.tv_toggle);
        // The click listener is handed this view to act on when the toggle is tapped.
        toggleView.setOnClickListener(new DeparturePositionClickListener(this));

        childContainer = (LinearLayout) findViewById(R.id.container_departure);

        adapter = new DepartureSelectAdapter(getContext());
    }

    /**
     * Returns the adapter's remark, or an empty string when no adapter exists.
     */
    public final String getSelectedName() {
        String departureName = "";
        if (adapter != null) {
            departureName = adapter.getRemark();
        }
        return departureName;
    }

    /**
     * Flips collapsed, then walks the rows by index, assuming that row i was built from adapter
     * position i in setDepartureData. Example: three options with the second selected; collapsing
     * shows only row 1 with its icon hidden, and expanding shows all three rows with their icons.
     */
    public final void toggleExpanded(TextView toggleTextView) {
        collapsed = !collapsed;
        int count = childContainer.getChildCount();
        int selectVisibility;
        if (collapsed) {
            selectVisibility = View.GONE;
            toggleTextView.setText(R.string.show_more);
        } else {
            selectVisibility = View.VISIBLE;
            toggleTextView.setText(R.string.collapse);
        }

        for (int index = 0; index < count; index++) {
            View child = childContainer.getChildAt(index);

            // 已选中或处于展开状态时显示，折叠状态下未选中的选项隐藏
            if (adapter.getDeparture(index).getIsSelect() || !collapsed) {
                // A row stays visible when it is selected or when the list is expanded; its select
                // icon follows the expanded state, so while collapsed the selected row shows no
                // icon.
                child.setVisibility(View.VISIBLE);
                final DepartureViewHolder holder = (DepartureViewHolder) child.getTag();
                holder.selectIcon.setVisibility(selectVisibility);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds every row from scratch. A null or empty list hides the whole view and returns
     * early, leaving the earlier data and rows in place.
     */
    public final void setDepartureData(List<NearbyOrderDepartureInfo> departureList, FlightPickUpInfo pickUpInfo) {
        if (departureList == null || departureList.size() == 0) {
            // 无出发地选项时隐藏
            setVisibility(View.GONE);
            return;
        }
        this.pickUpInfo = pickUpInfo;
        this.departureList = departureList;
        adapter.setDepartures(departureList, this.pickUpInfo);

        // 移除全部子View
        childContainer.removeAllViews();

        int count = adapter.getCount();
        for (int index = 0; index < count; index++) {
            // Rows come from adapter.getView with no recycled view and no parent, and each row's
            // tag must be a DepartureViewHolder.
            View clenView = adapter.getView(index, null, null);
            // 当不是选中状态的时候，应该隐藏
            if (!adapter.getDeparture(index).getIsSelect()) {
                clenView.setVisibility(View.GONE);
            }
            // 不显示选中状态图片
            final DepartureViewHolder holder = (DepartureViewHolder) clenView.getTag();
            // Icons start hidden; toggleExpanded shows them when the list is expanded.
            holder.selectIcon.setVisibility(View.GONE);

            childContainer.addView(clenView);
        }
    }

    /**
     * Returns the first non-null option whose select flag is set, or null when none is set; the
     * flags come from the list given to setDepartureData.
     */
    public final NearbyOrderDepartureInfo getSelectedDeparture() {
        NearbyOrderDepartureInfo selectedDeparture = null;

        if (departureList != null) {
            // 遍历选项找到被选中的选项
            for (NearbyOrderDepartureInfo departureInfo : departureList) {
                if (departureInfo != null && departureInfo.getIsSelect()) {
                    selectedDeparture = departureInfo;
                    break;
                }
            }
        }

        return selectedDeparture;
    }
}
