/*
 * Turns a list of recommended products into a self-advancing picture pager. setData copies the
 * products, resets to page zero, finds the indicator among the parent's children and posts this
 * Runnable on the view's Handler; run advances one page and reposts itself, so a single pending
 * callback drives the loop. Touches, detach and attach cancel or restart that callback through
 * schedule. onPageSelected keeps the indicator in step, and the inner adapter builds one clickable
 * image per product.
 */
package com.veltezo.selfdriving.ui.view.scrollloop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.veltezo.groupchat.view.CirclePageIndicator;
import com.veltezo.selfdriving.model.entity.home.HomeRecommendData;
import com.veltezo.selfdriving.model.entity.home.HomeRecommendProductData;
import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of the recommended products: one picture per product, turning to the next page every few
 * seconds and back to the first after the last. A touch holds the turning until it ends, and a
 * click opens the product's page. A CirclePageIndicator beside it in the same parent follows the
 * pages.
 */
public class AutoScrollPlayView extends ViewPager implements ViewPager.OnPageChangeListener, Runnable {

    /**
     * Delay between page turns, applied again after each run; with 3 products the pages go 0, 1,
     * 2, 0 in 4 s steps.
     */
    private static final long INTERVAL_MILLIS = 4000;

    /**
     * Shared with BannerAdapter, which only reads it; setData replaces its contents wholesale.
     */
    private final List<HomeRecommendProductData> products = new ArrayList<HomeRecommendProductData>();

    private final Handler handler = new Handler();

    private final BannerAdapter adapter = new BannerAdapter();

    /**
     * Looked up again on each setData call; stays null when there is no ViewGroup parent or no
     * CirclePageIndicator among its children.
     */
    private CirclePageIndicator indicator;

    public AutoScrollPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered so that onPageSelected can move the indicator.
        setAdapter(adapter);
        setOnPageChangeListener(this);
    }

    /**
     * Shows the recommended products of the data, from the first, and starts turning pages.
     */
    public void setData(HomeRecommendData data) {
        products.clear();
        if (data != null && data.getRecommendProducts() != null) {
            products.addAll(data.getRecommendProducts());
        }
        // The adapter is notified before setCurrentItem so the pager works with the new count.
        adapter.notifyDataSetChanged();
        setCurrentItem(0, false);
        // The parent is read at this call, so the indicator must already be a sibling when setData
        // runs.
        indicator = findIndicator();
        if (indicator != null) {
            indicator.setPageCount(products.size());
            indicator.setCurrentPage(0);
        }
        schedule();
    }

    /**
     * Returns the first CirclePageIndicator child in child order and ignores any later ones.
     */
    private CirclePageIndicator findIndicator() {
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof CirclePageIndicator) {
                return (CirclePageIndicator) parent.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Removing first keeps at most one run pending, so calls from setData, touches and attach
     * never stack up and speed the turning. With zero or one product nothing is posted.
     */
    private void schedule() {
        handler.removeCallbacks(this);
        if (products.size() > 1) {
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    }

    @Override
    public void run() {
        if (products.size() > 1) {
            // Wraps after the last page: with 3 products and current page 2, (2 + 1) % 3 gives 0.
            int next = (getCurrentItem() + 1) % products.size();
            // The jump back to the first page is made without animation; forward steps animate.
            setCurrentItem(next, next != 0);
        }
        schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Seen before the pager handles the gesture, so turning pauses for both taps and drags.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(this);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending run so the loop stops while the view is off screen.
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop, since onDetachedFromWindow removed the pending run.
        schedule();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // indicator stays null until setData finds one.
        if (indicator != null) {
            indicator.setCurrentPage(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private final class BannerAdapter extends PagerAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built each time a page is instantiated.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            HomeRecommendProductData product = products.get(position);
            String url = product.getImageUrl();
            // A null or empty URL leaves the picture blank but the page still clickable.
            if (url != null && url.length() > 0) {
                Picasso.with(getContext()).load(url).into(imageView);
            }
            // The product rides on the tag so the one shared click handler knows which page was
            // tapped.
            imageView.setTag(product);
            imageView.setOnClickListener(this);
            container.addView(imageView, new LayoutParams());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager destroy and rebuild every page on notifyDataSetChanged, so new data
            // replaces the old pictures.
            return POSITION_NONE;
        }

        @Override
        public void onClick(View v) {
            HomeRecommendProductData product = (HomeRecommendProductData) v.getTag();
            Intent intent = new Intent(getContext(), AdvertiseH5Activity.class);
            intent.putExtra("h5_url", product.getProductUrl());
            intent.putExtra("h5_title", product.getMainTitle());
            getContext().startActivity(intent);
        }
    }
}
