/*
 * Hosts two subscription tabs, destinations and products, as fragments in a ViewPagerCompat with a
 * TitleIndicator header. The starting tab comes from the SUBSCRIBE_TAB intent extra and is used to
 * set up both the indicator and the pager's first page. Page callbacks keep the indicator's scroll
 * offset and selection and mCurrentTab in step with the pager. The base gesture handling runs only
 * while the destination tab is selected.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.customview.TabItem;
import com.veltezo.selfdriving.ui.customview.TitleIndicator;
import com.veltezo.selfdriving.ui.customview.ViewPagerCompat;
import com.veltezo.selfdriving.ui.fragment.SubscribeDestinationFragment;
import com.veltezo.selfdriving.ui.fragment.SubscribeProductsFragment;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SubScribeSpecialNoticeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final int TAB_DESTINATION = 0;

    public static final int TAB_PRODUCTS = 1;

    public static final String SUBSCRIBE_TAB = "subscribe_tab";

    private TitleIndicator mTitleIndicator;

    private ViewPagerCompat mViewPager;

    /**
     * Read by gestureTouchEvent and initContentView, and updated by onPageSelected.
     */
    private int mCurrentTab = TAB_DESTINATION;

    @Override
    protected void gestureTouchEvent(MotionEvent motionEvent) {
        // 只在第一个标签页处理滑动手势
        if (mCurrentTab == TAB_DESTINATION) {
            super.gestureTouchEvent(motionEvent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_subscribe_special;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        // A missing extra opens the destination tab; any other value is used as given.
        mCurrentTab = intent.getIntExtra(SUBSCRIBE_TAB, TAB_DESTINATION);
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mTitleIndicator = (TitleIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPagerCompat) findViewById(R.id.vp_common_strategy);
        List<TabItem> list = new ArrayList<TabItem>();
        list.add(new TabItem(TAB_DESTINATION, getString(R.string.product_detail_subbranch),
                SubscribeDestinationFragment.class));
        list.add(new TabItem(TAB_PRODUCTS, getString(R.string.subscribe_category),
                SubscribeProductsFragment.class));
        // The indicator and the pager both start on mCurrentTab, so the header and the page agree
        // on the first tab.
        mTitleIndicator.setup(mCurrentTab, list, mViewPager);
        mViewPager.setAdapter(new SubScribeSpecialPagerAdapter(this, getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(this);
        // The offscreen limit equals the tab count (2), so neither fragment is torn down when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setCurrentItem(mCurrentTab);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        TextView titleTextView = (TextView) mRootLayout.findViewById(R.id.tv_title);
        titleTextView.setText(R.string.subscribe_special_notice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToastUtils.init();
        ToastUtils.showToast(this, R.string.subscribe_products_hint);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // The indicator scrolls in step with the pager: page width plus margin times the page
        // index, plus the pixel offset. With width 720, margin 0, position 1 and offset 100, it
        // scrolls to 820.
        mTitleIndicator.scrollTo(
                (mViewPager.getWidth() + mViewPager.getPageMargin()) * position + offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mTitleIndicator.setSelectedTab(position);
        // Tracking the selected page here decides whether gestureTouchEvent passes touches to the
        // base class.
        mCurrentTab = position;
    }
}
