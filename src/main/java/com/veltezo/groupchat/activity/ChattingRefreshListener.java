/*
 * On a pull-to-refresh of the chat list, sets loadingHistory and loads older messages.
 * ChattingHandler reads the flag to keep the scroll position on its next list update, then clears
 * it.
 */
package com.veltezo.groupchat.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ChattingRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final InterestGroupChattingActivity activity;

    ChattingRefreshListener(InterestGroupChattingActivity interestGroupChattingActivity) {
        activity = interestGroupChattingActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase base) {
        activity.loadingHistory = true;
        InterestGroupChattingActivity.loadMoreHistory(activity);
    }
}
