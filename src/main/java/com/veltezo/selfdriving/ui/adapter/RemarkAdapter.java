/*
 * Shows remark strings as plain TextViews, one per entry. The list is fixed when the adapter is
 * constructed, and a null list counts as empty.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 预定备注列表适配器: one text row per remark line.
 */
public final class RemarkAdapter extends BaseAdapter {

    private static final int PADDING_DP = 8;

    private Context context;
    private List<String> remarks;

    public RemarkAdapter(Context context, List<String> remarks) {
        this.context = context;
        this.remarks = remarks;
    }

    @Override
    public int getCount() {
        return remarks == null ? 0 : remarks.size();
    }

    @Override
    public Object getItem(int position) {
        return remarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            // 8 dp padding on every side, e.g. 12 px at density 1.5. It is set only when a new
            // view is made, since recycled views keep it.
            int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
            textView = new TextView(context);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(remarks.get(position));
        return textView;
    }
}
