/*
 * Hides the chat activity's new-message hint once the list is scrolled so that its last item is
 * visible. Scroll-state changes are ignored.
 */
package com.veltezo.groupchat.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * 消息列表滚动响应函数
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    
    final GroupChattingActivity activity;
    
    ListScrollListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 items, the first visible at 15 and 5 visible, 15 + 5 == 20, so the bottom has
        // been reached.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            activity.newMessageHint.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // nothing happen
    }
}
