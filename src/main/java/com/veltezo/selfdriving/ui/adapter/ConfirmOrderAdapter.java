/*
 * Adapts a list of DetailSection objects for a list view, with each row a vertical LinearLayout
 * built in code. Each row holds a bold title and a nested item container. A LinearLayout has no
 * adapter of its own, so getView drives a per-row ItemListAdapter by hand to fill that container.
 * setItems keeps the given list by reference, and getView reads it again on each call.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Lists detail sections: each row shows the section title above its items, which an
 * ItemListAdapter binds.
 */
public final class ConfirmOrderAdapter extends BaseAdapter {

    private static final int PADDING_DP = 10;

    private final Context context;

    private List<DetailSection> sections;

    public ConfirmOrderAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DetailSection> sections) {
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionHolder holder;
        if (convertView == null) {
            // Converts the 10 dp padding to pixels; at density 2.0 this gives 20 px on each side,
            // truncated by the int cast.
            int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new SectionHolder();
            holder.title = new TextView(context);
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(holder.title);
            holder.itemsView = new LinearLayout(context);
            holder.itemsView.setOrientation(LinearLayout.VERTICAL);
            row.addView(holder.itemsView);
            // Each recycled row keeps its own item adapter, so rebinding a row only swaps that
            // adapter's items.
            holder.itemAdapter = new ItemListAdapter(this, context);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (SectionHolder) convertView.getTag();
        }
        DetailSection section = sections.get(position);
        holder.title.setText(section.getTitle());
        holder.itemAdapter.setItems(section.getItems());
        // Item rows are kept and rebound, so a recycled section reuses its row views.
        int count = holder.itemAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Existing children are passed back as convert views. Positions past the current child
            // count get null, so the item adapter builds a new view, which is then appended.
            View old = i < holder.itemsView.getChildCount() ? holder.itemsView.getChildAt(i) : null;
            View itemView = holder.itemAdapter.getView(i, old, holder.itemsView);
            if (old == null) {
                holder.itemsView.addView(itemView);
            }
        }
        // Drops leftover rows when this section has fewer items than the one the row showed
        // before; with 5 children and 3 items, indices 3 and 4 are removed.
        if (holder.itemsView.getChildCount() > count) {
            holder.itemsView.removeViews(count, holder.itemsView.getChildCount() - count);
        }
        return convertView;
    }

    private static final class SectionHolder {
        TextView title;
        LinearLayout itemsView;
        ItemListAdapter itemAdapter;
    }
}
