/*
 * List adapter for DisplayOption entries, with each row built in code as a horizontal LinearLayout
 * of two TextViews. The title takes the spare width and the subtitle follows it. Recycled rows are
 * rebound by child index, so the order in which the two views are added decides which one gets
 * which text.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Lists display options, each as its title with the subtitle on the right.
 */
public final class InfoListAdapter extends BaseAdapter {

    private static final int PADDING_DP = 10;

    private final Context context;

    private List<DisplayOption> items;

    public InfoListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DisplayOption> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // 10 dp converted to pixels, for example 30 px at density 3.0.
            int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(context);
            // Width 0 with weight 1 gives the title all the space the subtitle leaves, which
            // pushes the subtitle to the right edge.
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(context));
        }
        DisplayOption option = items.get(position);
        ((TextView) row.getChildAt(0)).setText(option.getTitle());
        ((TextView) row.getChildAt(1)).setText(option.getSubtitle());
        return row;
    }
}
