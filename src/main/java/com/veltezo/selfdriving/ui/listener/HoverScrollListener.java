package com.veltezo.selfdriving.ui.listener;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows a copy of a list header's tab row pinned over the list once the real row has scrolled up
 * under the title bar, hides it when the row is back, and asks for the next page at the list end.
 */
public class HoverScrollListener implements AbsListView.OnScrollListener {

    private final View tabView;

    private final View hoverTabView;

    /**
     * Screen y, in px, below which the tab row counts as visible (status bar plus title bar).
     */
    private final int headHeight;

    private LoadMoreListener loadMoreListener;

    private final int[] location = new int[2];

    public HoverScrollListener(View tabView, View hoverTabView, int headHeight) {
        this.tabView = tabView;
        this.hoverTabView = hoverTabView;
        this.headHeight = headHeight;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is asked for once the list rests with its last row shown.
        if (scrollState == SCROLL_STATE_IDLE && loadMoreListener != null
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean hover;
        // The tab row lives in a header; once that header is recycled off screen it has no
        // parent on the list and the hover copy stays shown.
        if (tabView.getParent() == null || !tabView.isShown()) {
            hover = firstVisibleItem > 0;
        } else {
            tabView.getLocationOnScreen(location);
            hover = location[1] <= headHeight;
        }
        int visibility = hover ? View.VISIBLE : View.GONE;
        if (hoverTabView.getVisibility() != visibility) {
            hoverTabView.setVisibility(visibility);
        }
    }
}
