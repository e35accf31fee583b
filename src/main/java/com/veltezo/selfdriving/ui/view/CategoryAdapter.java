/*
 * Lists the trip labels read once from a string array when the adapter is built, so the count,
 * items and row texts all come from that array. Rows are centred TextViews built once and then
 * recycled. Every row shares one click handler that hides the switch view; which label was tapped
 * is not read.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

/**
 * Rows of the category switcher: one trip type label per row (R.array.trip_labels). Picking a
 * row closes the switcher.
 */
final class CategoryAdapter extends BaseAdapter implements View.OnClickListener {

    private static final int ROW_HEIGHT_DP = 44;

    final CategorySwitchView switchView;

    private final Context context;

    private final String[] labels;

    CategoryAdapter(CategorySwitchView switchView, Context context) {
        this.switchView = switchView;
        this.context = context;
        this.labels = context.getResources().getStringArray(R.array.trip_labels);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            // The 44dp height is scaled by density and truncated; at density 2.75 that gives
            // 121px.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density)));
            // Set only when a row is created, since the handler does the same for every row.
            row.setOnClickListener(this);
        }
        row.setText(labels[position]);
        return row;
    }

    @Override
    public void onClick(View v) {
        // Hides the switcher only; no label or position is passed on.
        switchView.setVisibility(View.GONE);
    }
}
