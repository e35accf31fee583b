/*
 * Shows a list of SortTypes names, marking one row with a visible icon and hiding the divider
 * under the last row. Both setTypes and setSelectedPosition call notifyDataSetChanged, so the list
 * redraws right after either one. Row views are cached in a SortTypeViewHolder stored as the view
 * tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.weekend.SortTypes;

import java.util.ArrayList;
import java.util.List;

public final class SortTypeAdapter extends BaseAdapter {

    private Context context;

    private List<SortTypes> types = new ArrayList<SortTypes>();

    /**
     * Starts at 0, so the first row shows the icon until another position is set; a position
     * outside the list marks no row.
     */
    private int selectedPosition = 0;

    public SortTypeAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int postion) {
        // Redraws right away, so the icon moves to the new row without further calls.
        this.selectedPosition = postion;
        notifyDataSetChanged();
    }

    /**
     * set data source
     */
    public void setTypes(List<SortTypes> types) {
        this.types = types;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        if (this.types == null) {
            this.types = new ArrayList<SortTypes>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SortTypeViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_choose_list_item, null);
            holder = new SortTypeViewHolder(SortTypeAdapter.this);

            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.text = (TextView) view.findViewById(R.id.tv_list_item_text);
            holder.divider = (View) view.findViewById(R.id.divider);

            view.setTag(holder);
        } else {
            holder = (SortTypeViewHolder) view.getTag();
        }

        SortTypes stypes = types.get(position);
        holder.text.setText(stypes.getTypeName());

        // Only the last row hides its divider: with 4 types, position 3 satisfies 3 + 1 == 4.
        // INVISIBLE keeps the divider's space in the layout.
        if (position + 1 == types.size()) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (position == selectedPosition) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
