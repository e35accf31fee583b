package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.veltezo.selfdriving.ui.scroll.ProductListRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list: pulling down past its top reloads page one, scrolling to its end steps to the next
 * page, and rows are bound by the ListRefreshListener. The list carries one header of its own, the
 * refresh indicator, so getHeaderViewsCount starts at 1.
 *
 * @param <T> the row data type
 */
public class TNRefreshListView<T> extends ListView implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Pull distance, in px, that starts a refresh.
     */
    private static final int PULL_THRESHOLD = 150;

    private final List<T> data = new ArrayList<T>();

    private final RowAdapter adapter = new RowAdapter();

    private ListRefreshListener<T> listener;

    private OnScrollListener extraScrollListener;

    private final ProgressBar refreshHeader;

    private final ProgressBar loadingFooter;

    /**
     * The page the host requests next; 1 after reset.
     */
    private int currentPage = 1;

    private int pageCount = 0;

    /**
     * Headers before the first row: the refresh header plus any the host adds.
     */
    private int headerCount = 1;

    private int extraHeaderCount = 0;

    private boolean loading;

    private float pullStartY = -1;

    /**
     * True while the end stays in view after it was reported.
     */
    private boolean endReported;

    public TNRefreshListView(Context context) {
        this(context, null);
    }

    public TNRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new ProgressBar(context);
        refreshHeader.setVisibility(View.GONE);
        addHeaderView(wrap(refreshHeader), null, false);
        loadingFooter = new ProgressBar(context);
        loadingFooter.setVisibility(View.GONE);
        addFooterView(wrap(loadingFooter), null, false);
        setAdapter(adapter);
        super.setOnScrollListener(this);
        setOnItemClickListener(this);
    }

    private View wrap(View child) {
        android.widget.FrameLayout frame = new android.widget.FrameLayout(getContext());
        frame.addView(child, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    public ListView getRefreshableView() {
        return this;
    }

    public void setRefreshListener(ListRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setListRefreshListener(ListRefreshListener<T> listener) {
        setRefreshListener(listener);
    }

    public void setListListener(ListRefreshListener<T> listener) {
        setRefreshListener(listener);
    }

    /**
     * The host's scroll listener hears every scroll after the list's own paging.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.extraScrollListener = listener;
    }

    public void setHeaderCount(int count) {
        this.headerCount = count;
    }

    public void setExtraHeaderCount(int count) {
        this.extraHeaderCount = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalPage() {
        return pageCount;
    }

    /**
     * Back to page one; the rows stay until page one arrives.
     */
    public void reset() {
        currentPage = 1;
        pageCount = 0;
        loading = false;
    }

    public void resetPage() {
        reset();
    }

    /**
     * Shows a loaded page: page one replaces the rows and starts at the top, later pages are
     * appended.
     */
    public void onLoadFinish(List<? extends T> list, int pageCount) {
        if (currentPage <= 1) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        this.pageCount = pageCount;
        stopLoading();
        adapter.notifyDataSetChanged();
        if (currentPage <= 1) {
            setSelection(0);
        }
    }

    public void onDataLoaded(List<? extends T> list, int pageCount) {
        onLoadFinish(list, pageCount);
    }

    public void setListData(List<? extends T> list, int pageCount) {
        onLoadFinish(list, pageCount);
    }

    /**
     * A failed next page steps the page back so that it is asked for again.
     */
    public void onLoadFailed() {
        if (loading && currentPage > 1) {
            currentPage--;
        }
        stopLoading();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private void stopLoading() {
        loading = false;
        refreshHeader.setVisibility(View.GONE);
        loadingFooter.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY < 0 && isAtTop()) {
                    pullStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pullStartY >= 0 && ev.getY() - pullStartY > PULL_THRESHOLD && !loading && listener != null) {
                    reset();
                    loading = true;
                    refreshHeader.setVisibility(View.VISIBLE);
                    listener.onRefresh();
                }
                pullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (extraScrollListener != null) {
            extraScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows are on screen up to the footer: step to the next page while pages remain; after the
        // last page, hosts without a scroll listener of their own hear of the end.
        boolean atEnd = !data.isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && !loading && listener != null) {
            if (currentPage < pageCount) {
                currentPage++;
                loading = true;
                loadingFooter.setVisibility(View.VISIBLE);
                listener.onLoadMore();
            } else if (extraScrollListener == null && !endReported && listener instanceof ProductListRefreshListener) {
                ((ProductListRefreshListener) listener).onLastItemVisible();
            }
        }
        endReported = atEnd;
        if (extraScrollListener != null) {
            extraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - headerCount - extraHeaderCount;
        if (listener != null && index >= 0 && index < data.size()) {
            listener.onItemClick(data.get(index));
        }
    }

    /**
     * Rows come from the host's getView.
     */
    private final class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return listener.getView(data.get(position), position, convertView, parent);
        }
    }
}
