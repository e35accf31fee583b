/*
 * On a pull-to-refresh of the scroll view, reloads the last minute detail for the product id in
 * the activity's mProductOrder, passing true as the second argument of loadLastMinuteDetail.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Callback for pull to refresh
 * 
 */

final class LastMinuteRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final LastMinuteDetailActivity activity;

    LastMinuteRefreshListener(LastMinuteDetailActivity lastminutedetailactivity)
    {
        activity = lastminutedetailactivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> pulltorefreshbase)
    {
        activity.loadLastMinuteDetail(activity.mProductOrder.getmProductId(), true);
    }

}
