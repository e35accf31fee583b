package com.veltezo.selfdriving.ui.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.veltezo.selfdriving.ui.scroll.ProductListRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search result paging as SearchResultActivity runs it: it asks for the page the list is on when
 * the list reports load-more or refresh, and hands each answer to onLoadFinish / onLoadFailed.
 */
@RunWith(RobolectricTestRunner.class)
public class TNRefreshListViewTest {

    /** The host side of SearchResultActivity, recording the pages it would request. */
    private static final class Host implements ListRefreshListener<String>, ProductListRefreshListener {
        final List<String> events = new ArrayList<String>();
        TNRefreshListView<String> list;

        public View getView(String item, int position, View convertView, ViewGroup parent) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            row.setText(item);
            return row;
        }

        public void onItemClick(String item) {
            events.add("open " + item);
        }

        public void onLoadMore() {
            events.add("page " + list.getCurrentPage());
        }

        public void onRefresh() {
            events.add("refresh " + list.getCurrentPage());
        }

        public void onLastItemVisible() {
            // SearchResultActivity's "all loaded" toast.
            if (list.getCurrentPage() >= list.getPageCount()) {
                events.add("all loaded");
            }
        }
    }

    /** Lays the list out on a screen of three rows. */
    private static void show(View list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 120);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void endOfListLoadsTheNextPageOnceUntilTheLastAndPullReloadsPageOne() {
        Host host = new Host();
        TNRefreshListView<String> list = new TNRefreshListView<String>(RuntimeEnvironment.getApplication());
        host.list = list;
        list.setRefreshListener(host);

        // Page one fits on the screen: its end asks for page two, once while it loads.
        list.onLoadFinish(Arrays.asList("a", "b"), 3);
        show(list);
        show(list);
        assertEquals(Arrays.asList("page 2"), host.events);
        // A failed page is asked for again.
        list.onLoadFailed();
        show(list);
        assertEquals(Arrays.asList("page 2", "page 2"), host.events);

        // Page two is appended; the next page waits until the end is scrolled into view.
        list.onLoadFinish(Arrays.asList("c", "d"), 3);
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        show(list);
        assertEquals(2, host.events.size());
        list.setSelection(4);
        show(list);
        assertEquals("page 3", host.events.get(2));
        list.onLoadFinish(Arrays.asList("e"), 3);
        list.setSelection(0);
        show(list);
        list.setSelection(5);
        show(list);
        assertEquals(Arrays.asList("page 2", "page 2", "page 3", "all loaded"), host.events);

        // Rows map past the list's own header to their data.
        list.performItemClick(null, 1 + 4, 0);
        assertEquals("open e", host.events.get(4));

        // Pulling down from the top starts over at page one, which replaces the rows.
        host.events.clear();
        list.setSelection(0);
        show(list);
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_UP, 200);
        assertEquals(Arrays.asList("refresh 1"), host.events);
        list.onLoadFinish(Arrays.asList("x"), 1);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
