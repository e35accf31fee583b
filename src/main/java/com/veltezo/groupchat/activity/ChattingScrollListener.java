/*
 * Hides the new-message tip once the chat list is scrolled to its end; scroll state changes are
 * ignored.
 */
package com.veltezo.groupchat.activity;

import android.view.View;
import android.widget.AbsListView;

final class ChattingScrollListener implements AbsListView.OnScrollListener {
    final InterestGroupChattingActivity activity;

    ChattingScrollListener(InterestGroupChattingActivity interestGroupChattingActivity) {
        activity = interestGroupChattingActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last item is visible when first plus visible count equals the total, e.g. items
        // 15–19 of 20 give 15 + 5 = 20; an empty list gives 0 + 0 = 0 and also hides the tip.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            activity.newMessageTip.setVisibility(View.GONE);
        }
    }
}
