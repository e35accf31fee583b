/*
 * Shows a product's tags in a grid of three rows with three TextViews each, so at most nine tags
 * appear. getView inflates the grid once, keeps its views in a ProductTagViewHolder set as the
 * view's tag, and rebinds them on reuse. It shows one tag view per list entry and removes rows
 * that have no tags. A tap on a tag passes that tag's text to the OnTagClickListener. setItems
 * replaces the list and requests a redraw.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of each product's taglist
 */
public final class ProductTagAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Never null: it starts as an empty list, and setItems ignores null.
     */
    private List<String> items;
    private OnTagClickListener listener;

    public ProductTagAdapter(Context context, OnTagClickListener listener) {
        this.context = context;
        this.items = new ArrayList<String>();
        this.listener = listener;
    }

    /**
     * Returns null for a negative or too-large position instead of throwing. For example, position
     * 5 with three tags gives null.
     */
    private String getItemAt(int position) {
        if (items != null && position < items.size() && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Update tag list
     *
     * @param tagList the tags will show
     */
    public final void setItems(List<String> tagList) {
        // A null list keeps the current tags, but the redraw still happens.
        if (tagList != null) {
            items = tagList;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : 1;
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProductTagViewHolder tagHolder = new ProductTagViewHolder(this);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.include_layout_product_tag,
                    null);
            // Three row layouts and nine tag views, indexed row by row: tag i is in row i / 3.
            tagHolder.rowViews = new View[3];
            tagHolder.tagViews = new TextView[9];

            View firstRow = convertView.findViewById(R.id.ll_product_tag_row1);
            tagHolder.rowViews[0] = firstRow;
            tagHolder.tagViews[0] = (TextView) firstRow.findViewById(R.id.tv_row_tag_0);
            tagHolder.tagViews[1] = (TextView) firstRow.findViewById(R.id.tv_row_tag_1);
            tagHolder.tagViews[2] = (TextView) firstRow.findViewById(R.id.tv_row_tag_2);
            View secondRow = convertView.findViewById(R.id.ll_product_tag_row2);
            tagHolder.rowViews[1] = secondRow;
            tagHolder.tagViews[3] = (TextView) secondRow.findViewById(R.id.tv_row_tag_0);
            tagHolder.tagViews[4] = (TextView) secondRow.findViewById(R.id.tv_row_tag_1);
            tagHolder.tagViews[5] = (TextView) secondRow.findViewById(R.id.tv_row_tag_2);
            View thirdRow = convertView.findViewById(R.id.ll_product_tag_row3);
            tagHolder.rowViews[2] = thirdRow;
            tagHolder.tagViews[6] = (TextView) thirdRow.findViewById(R.id.tv_row_tag_0);
            tagHolder.tagViews[7] = (TextView) thirdRow.findViewById(R.id.tv_row_tag_1);
            tagHolder.tagViews[8] = (TextView) thirdRow.findViewById(R.id.tv_row_tag_2);

            // The three rows reuse the ids tv_row_tag_0 to tv_row_tag_2, so an id cannot tell the
            // rows apart. Each view's tag stores its index 0 to 8, and onClick uses that index as
            // the list position.
            for (int i = 0; i < 9; i++) {
                tagHolder.tagViews[i].setTag(i);
                tagHolder.tagViews[i].setOnClickListener(this);
            }
            convertView.setTag(tagHolder);
        } else {
            tagHolder = (ProductTagViewHolder) convertView.getTag();
        }

        // Tags past the ninth are not shown.
        int size = items == null ? 0 : items.size();
        size = size > 9 ? 9 : size;
        // A row becomes visible when its first slot (i % 3 == 0) gets a tag. For example, five
        // tags show rows 0 and 1.
        for (int i = 0; i < size; i++) {
            tagHolder.tagViews[i].setVisibility(View.VISIBLE);
            tagHolder.tagViews[i].setText(items.get(i));
            if (i % 3 == 0) {
                tagHolder.rowViews[i / 3].setVisibility(View.VISIBLE);
            }
        }
        // Slots without a tag become INVISIBLE and keep their space in the row. A row whose first
        // slot is empty is set to GONE. With five tags, slots 5 to 8 are hidden and row 2 is
        // removed at i = 6.
        for (int i = size; i < 9; i++) {
            tagHolder.tagViews[i].setVisibility(View.INVISIBLE);
            if (i % 3 == 0) {
                tagHolder.rowViews[i / 3].setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_row_tag_0:
            case R.id.tv_row_tag_1:
            case R.id.tv_row_tag_2:
                // The Integer index was set in getView. getItemAt turns it into the tag text, or
                // null if the list has shrunk since then.
                int position = (Integer) v.getTag();
                if (listener != null) {
                    listener.onTagClick(getItemAt(position));
                }
                break;
            default:
                break;
        }
    }
}
