/*
 * Pages through a fixed set of prebuilt views. Each stored view is added to the pager when its
 * page is made and removed when the page is destroyed. A view is its own page key, so
 * isViewFromObject compares identity.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class EmotionViewPagerAdapter extends PagerAdapter {

    List<View> views = new ArrayList<View>();
    private Context context;

    public EmotionViewPagerAdapter(Context context) {
        this.context = context;
    }

    public final View getViewAt(int pos) {
        // Positions at or past the end give null instead of throwing.
        return pos >= views.size() ? null : views.get(pos);
    }

    public final void setViews(List<View> views) {
        this.views = views;
        if (this.views == null) {
            this.views = new ArrayList<View>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view that was added, so removal uses it directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view is reused each time its page comes back, so destroyItem must have removed
        // it first, because Android rejects adding a view that still has a parent.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
