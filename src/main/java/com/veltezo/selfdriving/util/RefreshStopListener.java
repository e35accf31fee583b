/*
 * Click listener that calls setRefreshing(false) on the PullToRefreshListView it was built with,
 * whenever the view it is attached to is tapped.
 */
package com.veltezo.selfdriving.util;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

final class RefreshStopListener implements android.view.View.OnClickListener {
    final PullToRefreshListView listView;

    RefreshStopListener(PullToRefreshListView pullToRefreshListView) {
        super();
        this.listView = pullToRefreshListView;
    }

    @Override
    public final void onClick(View view) {
        this.listView.setRefreshing(false);
    }
}
