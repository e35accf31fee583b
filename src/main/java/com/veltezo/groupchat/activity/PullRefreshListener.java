/*
 * On pull-to-refresh, marks the chat activity as loading history and asks it to load more. The
 * flag stops MessageHandler from jumping to the bottom when code 4 delivers the loaded list.
 */
package com.veltezo.groupchat.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    
    final GroupChattingActivity activity;
    
    PullRefreshListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadingHistory = true;
        activity.loadMoreHistory();
    }    
}
