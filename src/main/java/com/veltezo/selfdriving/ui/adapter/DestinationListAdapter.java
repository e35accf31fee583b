/*
 * List adapter for one level of destination choices, with each row a TextView built in code that
 * shows the classification name. A single selected index, with -1 meaning none, decides each row's
 * text colour. setData and setSelectedPosition refresh the list; setSelectedName only moves the
 * index, and visible rows show it at the next refresh. getSelectedItem turns the index into an
 * entry or null.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.destination.DestinationData;

import java.util.List;

/**
 * One level of the destination filter: lists destination names and marks the selected one.
 */
public final class DestinationListAdapter extends BaseAdapter {

    private static final int ROW_HEIGHT_DP = 44;

    /**
     * Colour of the selected row's text; every other row uses dark grey.
     */
    private static final int SELECTED_COLOR = 0xFF2DB1E1;

    private final Context context;

    private List<DestinationData> data;

    /**
     * -1 when nothing is selected.
     */
    private int selectedPosition = -1;

    public DestinationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * New data clears the selection.
     */
    public void setData(List<DestinationData> data) {
        this.data = data;
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Selects the first destination of that name; an unknown name clears the selection.
     */
    public void setSelectedName(String name) {
        selectedPosition = -1;
        for (int i = 0; i < getCount(); i++) {
            // Entries with a null name are skipped. A null name argument matches nothing, because
            // equals(null) is false.
            if (data.get(i).getClassificationName() != null && data.get(i).getClassificationName().equals(name)) {
                selectedPosition = i;
                break;
            }
        }
    }

    public DestinationData getSelectedItem() {
        // The bounds check turns an index outside the data, such as 3 after setSelectedPosition on
        // a two-entry list, into null instead of an exception.
        return selectedPosition >= 0 && selectedPosition < getCount() ? data.get(selectedPosition) : null;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            float density = context.getResources().getDisplayMetrics().density;
            row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // New rows get 15 dp side padding and a fixed 44 dp height, both scaled by density;
            // recycled rows keep this styling.
            row.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ROW_HEIGHT_DP * density)));
        }
        row.setText(data.get(position).getClassificationName());
        // The colour is set on every bind because a recycled row may still carry the selected
        // colour from another position.
        row.setTextColor(position == selectedPosition ? SELECTED_COLOR : Color.DKGRAY);
        return row;
    }
}
