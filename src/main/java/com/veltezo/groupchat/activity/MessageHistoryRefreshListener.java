/*
 * On each pull-to-refresh of the history list, calls MessageHistoryActivity.reloadHistory with the
 * owning activity; the listener holds no state of its own.
 */
package com.veltezo.groupchat.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 消息刷新事件监听
 */
final class MessageHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MessageHistoryActivity activity;

    MessageHistoryRefreshListener(MessageHistoryActivity messageHistoryActivity) {
        activity = messageHistoryActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        MessageHistoryActivity.reloadHistory(activity);
    }
}
