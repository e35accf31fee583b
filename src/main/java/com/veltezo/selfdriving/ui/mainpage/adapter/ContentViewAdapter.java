/*
 * A base list adapter for home page sections. It stores a context, a title and a right-side
 * description, and builds an optional header view. By itself it has zero rows and getView returns
 * null, so subclasses supply the rows. The header's click handler is given this adapter, and
 * clickListener is an empty hook that subclasses may override.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

public abstract class ContentViewAdapter extends BaseAdapter {
    protected Context mContext;
    protected String mTitle;
    protected String mRightDesc;

    public ContentViewAdapter(Context context, String title, String rightDesc) {
        mContext = context;
        mTitle = title;
        mRightDesc = rightDesc;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setmRightDesc(String rightDesc) {
        mRightDesc = rightDesc;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getHeaderView() {
        View headerView;
        // When both the title and the description are empty, the header is a bare LinearLayout
        // with no text and no click handler.
        if (StringUtils.isEmpty(mTitle) && StringUtils.isEmpty(mRightDesc)) {
            headerView = new LinearLayout(mContext);
        } else {
            // The header is inflated with a null parent, so the inflater does not apply the layout
            // params of the XML root.
            headerView = LayoutInflater.from(mContext).inflate(R.layout.list_item_home_title, null);
            TextView title = (TextView) headerView.findViewById(R.id.tv_home_title);
            title.setText(mTitle);

            TextView desc = (TextView) headerView.findViewById(R.id.tv_home_desc);
            desc.setText(mRightDesc);
            // A click handler is attached only to the inflated header, never to the empty
            // placeholder.
            headerView.setOnClickListener(new ContentAdapterClickListener(this));
        }
        return headerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public void clickListener() {
    }

}
