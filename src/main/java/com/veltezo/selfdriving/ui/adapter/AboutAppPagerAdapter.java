/*
 * Supplies a fixed four-page intro pager whose pages are inflated lazily, cached in pageViews and
 * reused by every later instantiateItem, so a page's views and its one-shot animation flag survive
 * being scrolled away. Page 0 starts its animations as soon as it is built. For the other pages,
 * the host must call loadPageAnimations, and a second call for the same page does nothing. The
 * last page's start view is wired to this adapter's onClick, which forwards to the
 * ClickLastPageListener given to setListener. After releasePages the cache is null, so the adapter
 * must not be used afterwards.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.veltezo.selfdriving.R;

import java.util.Vector;

public class AboutAppPagerAdapter extends PagerAdapter implements
        View.OnClickListener {

    private Context context = null;
    /**
     * Indexed by page position; entries are appended in instantiateItem and destroyItem never
     * removes them.
     */
    private Vector<View> pageViews = new Vector<>(); // 生成的Pager界面
    private ClickLastPageListener listener = null;

    public AboutAppPagerAdapter(Context c) {
        context = c;
    }

    /**
     * Makes the child visible and starts the animation resource on it. A null parent or an id
     * missing from that page's layout is skipped, so each page can list ids its layout may not
     * contain.
     */
    private void animateChildView(View parent, int id, int resId) {
        if (parent != null) {
            View view = parent.findViewById(id);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                Animation a = AnimationUtils.loadAnimation(context, resId);
                view.startAnimation(a);
                a.setFillAfter(false);
            }
        }
    }

    /**
     * 释放Pager界面
     */
    public final void releasePages() {
        if (pageViews != null) {
            pageViews.clear();
            pageViews = null;
        }
    }

    /**
     * 为指定Pager界面上的控件指定动画
     *
     * @param index Pager索引
     */
    public final void loadPageAnimations(int index) {
        // Also ignores pages not yet inflated: with only page 0 cached, index 1 is out of range
        // and nothing happens.
        if (index < 0 || index >= pageViews.size()) {
            return;
        }

        View view = pageViews.get(index);
        // The view tag is a once-only flag. The first call sets it to true and animates, and later
        // calls return early, so each cached page animates at most once.
        if (view.getTag() == null || (Boolean) view.getTag() == false) {
            view.setTag(true);
        } else {
            return;
        }

        // Each page also lists page 1's header ids; any its layout lacks are skipped by
        // animateChildView.
        switch (index) {
            case 0:
                animateChildView(view, R.id.about_page1_image, R.anim.about_page1_image_animation);
                animateChildView(view, R.id.about_page1_title1_text, R.anim.about_page_title_animation);
                animateChildView(view, R.id.about_page1_title2_text, R.anim.about_page_title_animation);
                animateChildView(view, R.id.about_page1_elevator_image, R.anim.about_page_elevator_animation);
                animateChildView(view, R.id.about_page1_car_image, R.anim.about_page_car_animation);
                animateChildView(view, R.id.about_page1_house_image, R.anim.about_page_house_animation);
                break;
            case 1:
                animateChildView(view, R.id.about_page1_image, R.anim.about_page1_image_animation);
                animateChildView(view, R.id.about_page1_title1_text, R.anim.about_page_title_animation);
                animateChildView(view, R.id.about_page1_title2_text, R.anim.about_page_title_animation);
                animateChildView(view, R.id.about_page2_title1_text, R.anim.about_page_2_3_title_animation);
                animateChildView(view, R.id.about_page2_hotspot_image, R.anim.about_page_2_3_hotspot_animation);
                animateChildView(view, R.id.about_page2_title2_text, R.anim.about_page2_title2_animation);
                break;
            case 2:
                animateChildView(view, R.id.about_page1_image, R.anim.about_page1_image_animation);
                animateChildView(view, R.id.about_page1_title1_text, R.anim.about_page_title_animation);
                animateChildView(view, R.id.about_page1_title2_text, R.anim.about_page_title_animation);
                animateChildView(view, R.id.about_page3_title1_text, R.anim.about_page3_page4_title_animation);
                animateChildView(view, R.id.about_page3_hotspot_image, R.anim.about_page3_page4_hotspot_animation);
                break;
            case 3:
                animateChildView(view, R.id.about_page1_image, R.anim.about_page1_image_animation);
                animateChildView(view, R.id.about_page1_title1_text, R.anim.about_page_title_animation);
                animateChildView(view, R.id.about_page1_title2_text, R.anim.about_page_title_animation);
                animateChildView(view, R.id.about_page4_title1_text, R.anim.about_page_4_title_animation);
                animateChildView(view, R.id.about_page4_start, R.anim.about_page_4_hotspot_animation);
                break;

        }
    }

    public final void setListener(ClickLastPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in pageViews, so a later instantiateItem for this
        // position re-adds the same view with its animation flag still set.
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        // Fixed at four, matching the four layouts handled in instantiateItem.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        /* Get Pager layout from views dynamically. */
        if (position >= pageViews.size()) {
            // Positions outside 0 to 3 leave view null and reach the exception below.
            View view = null;
            switch (position) {
                case 0:
                    view = View.inflate(context, R.layout.sharecar_about_page1,
                            null);
                    break;
                case 1:
                    view = View.inflate(context, R.layout.sharecar_about_page2,
                            null);
                    break;
                case 2:
                    view = View.inflate(context, R.layout.sharecar_about_page3,
                            null);
                    break;
                case 3:
                    view = View.inflate(context, R.layout.sharecar_about_page4,
                            null);
                    // The last page's start view is the only view that routes clicks to onClick.
                    view.findViewById(R.id.about_page4_start).setOnClickListener(this);
                    break;
            }

            if (view == null) {
                throw new RuntimeException(
                        "AboutAppPagerAdapter: instantiateItem(): Null Exception");
            }

            pageViews.add(view);

            // Page 0 is the only page animated here; the other pages depend on loadPageAnimations
            // being called.
            if (position == 0) {
                loadPageAnimations(0);
            }

            // The new view is appended, so its index equals position only when positions are first
            // requested in increasing order; position is reset to the appended index so the view
            // just inflated is the one attached.
            position = pageViews.size() - 1;
        }
        // Inserted at child index 0 of the container. The cached view is returned as the page key,
        // which isViewFromObject matches by identity.
        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public void onClick(View view) {
        // A null listener turns the click into a no-op.
        if (view.getId() == R.id.about_page4_start) {
            if (listener != null) {
                listener.onClickLastPageStart();
            }
        }
    }

}
