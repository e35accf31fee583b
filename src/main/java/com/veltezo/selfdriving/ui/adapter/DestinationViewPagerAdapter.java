/*
 * Pages through a caller-supplied list of ready-made views, attaching each when the pager asks for
 * it and detaching it when it is destroyed. The caller builds the views and owns them.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DestinationViewPagerAdapter extends PagerAdapter {

    List<View> views = new ArrayList<>();
    private Context context;

    public DestinationViewPagerAdapter(Context context) {
        this.context = context;
    }

    public final void setViews(List<View> views) {
        this.views = views;
        // A null list is replaced by an empty one, so getCount never sees null.
        if (this.views == null) {
            this.views = new ArrayList<>();

        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited result reports every page as unchanged, so after setViews the pages
        // already attached are not rebuilt.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Attaches the list's own view object, which is also returned as the page key.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}
