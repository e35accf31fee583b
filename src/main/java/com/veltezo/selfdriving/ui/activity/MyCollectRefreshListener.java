/*
 * Pull-to-refresh handler for the collection list: each pull asks the activity to reload its
 * collect list through loadCollectList.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉列表监听
 */
final class MyCollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyCollectActivity activity;

    MyCollectRefreshListener(final MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadCollectList();
    }
}
