/*
 * Supplies the two pages of the special-offer subscription pager, creating each fragment on first
 * request and reusing it afterwards.
 */
package com.veltezo.selfdriving.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.veltezo.selfdriving.ui.fragment.SubscribeDestinationFragment;
import com.veltezo.selfdriving.ui.fragment.SubscribeProductsFragment;

/**
 * 订阅特价通知页面的分页适配器：目的地与产品两页
 */
final class SubScribeSpecialPagerAdapter extends FragmentPagerAdapter {
    private SubscribeDestinationFragment destinationFragment;
    private SubscribeProductsFragment productsFragment;
    final SubScribeSpecialNoticeActivity activity;

    public SubScribeSpecialPagerAdapter(SubScribeSpecialNoticeActivity subscribespecialnoticeactivity, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = subscribespecialnoticeactivity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int i) {
        // Position 1 is the products page; every other position, including 0, returns the
        // destination page.
        if (i == 1) {
            if (productsFragment == null) {
                productsFragment = new SubscribeProductsFragment();
            }
            return productsFragment;
        }
        if (destinationFragment == null) {
            destinationFragment = new SubscribeDestinationFragment();
        }
        return destinationFragment;
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is POSITION_NONE, so on notifyDataSetChanged the pager treats every page as changed
        // and rebuilds them rather than keeping the old ones.
        return -2;
    }
}
