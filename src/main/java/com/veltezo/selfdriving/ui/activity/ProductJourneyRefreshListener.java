/*
 * Pull-to-refresh callback for the journey web view. Each pull reloads the journey through the
 * activity's productJourneyProcessor, using whatever inputInfo the activity holds at that moment.
 */
package com.veltezo.selfdriving.ui.activity;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新监听器
 */
final class ProductJourneyRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView>
{

    private ProductJourneyActivity mActivity;

    ProductJourneyRefreshListener(ProductJourneyActivity productJourneyActivity)
    {
        this.mActivity = productJourneyActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView)
    {
        mActivity.productJourneyProcessor.loadJourney(mActivity.inputInfo);
    }

}
