package com.veltezo.selfdriving.ui.scroll;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * Scroll listener of a product list: slides the attached tool bar out while the list scrolls on
 * and back in when it scrolls back, and tells its refresh listener when the last row shows.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

    private static final int ANIMATION_DURATION = 200;

    private View toolBar;

    private ToolBarPosition toolBarPosition;

    private ProductListRefreshListener refreshListener;

    /**
     * Least travel, in px, that counts as a direction change.
     */
    private final int touchSlop;

    private int lastFirstItem = -1;

    private int lastTop;

    private boolean toolBarHidden;

    private boolean lastItemReported;

    public ListScrollListener(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addFloatingView(View view, ToolBarPosition position) {
        this.toolBar = view;
        this.toolBarPosition = position;
    }

    public void attachToolBar(View view, ToolBarPosition position) {
        addFloatingView(view, position);
    }

    public void setRefreshListener(ProductListRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is reported once each time it comes into view.
        boolean lastVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (lastVisible && !lastItemReported && refreshListener != null) {
            refreshListener.onLastItemVisible();
        }
        lastItemReported = lastVisible;

        View first = view.getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        if (lastFirstItem >= 0 && toolBar != null) {
            if (firstVisibleItem > lastFirstItem || firstVisibleItem == lastFirstItem && lastTop - top > touchSlop) {
                showToolBar(false);
            } else if (firstVisibleItem < lastFirstItem || firstVisibleItem == lastFirstItem && top - lastTop > touchSlop) {
                showToolBar(true);
            }
        }
        if (firstVisibleItem != lastFirstItem || Math.abs(top - lastTop) > touchSlop) {
            lastFirstItem = firstVisibleItem;
            lastTop = top;
        }
    }

    private void showToolBar(boolean show) {
        if (toolBarHidden != show) {
            return;
        }
        toolBarHidden = !show;
        float offset = 0;
        if (!show && toolBarPosition == ToolBarPosition.BOTTOM) {
            offset = toolBar.getHeight();
        }
        toolBar.animate().translationY(offset).setDuration(ANIMATION_DURATION).start();
    }
}
