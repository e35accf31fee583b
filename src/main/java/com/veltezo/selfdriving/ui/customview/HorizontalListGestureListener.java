/*
 * Turns gestures detected on a horizontal list view into list behaviour by calling back into the
 * view. Down and fling go to the view's own handlers, and scrolls add to its pending scroll
 * offset. Taps and long presses map the touch point to a visible child and then to an adapter
 * position. Item callbacks fire only when the point hits a child and the view's touchBlocked flag
 * is clear.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    private HorizontalListGestureListener(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    /**
     * The byte argument only selects this constructor, which delegates to the private one.
     */
    HorizontalListGestureListener(HorizontalListView listView, byte unused) {
        this(listView);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return listView.handleFling(velocityX);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.clearPressedState();
        // A negative result from getChildIndex is treated as no child under the touch point.
        int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if ((position >= 0) && !listView.touchBlocked) {
            View child = listView.getChildAt(position);
            AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
            if (listener != null) {
                // Converts the visible-child index to an adapter position; for example, child 2
                // with firstVisibleIndex 10 gives position 12.
                position += listView.firstVisibleIndex;
                // Haptic feedback plays only when the listener reports that it consumed the long
                // click.
                if (listener.onItemLongClick(listView, child, position, listView.adapter.getItemId(position)))
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        listView.setScrollingActive(true);
        listView.scrollState = ScrollState.TOUCH_SCROLL;
        listView.clearPressedState();
        // distanceX is positive when the finger moves left. It is added to nextScrollX truncated
        // to an int, while applyScrollDelta receives the rounded value.
        listView.nextScrollX += (int) distanceX;
        listView.applyScrollDelta(Math.round(distanceX));
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearPressedState();
        AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
        int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if ((position >= 0) && !listView.touchBlocked) {
            View child = listView.getChildAt(position);
            position += listView.firstVisibleIndex;
            if (listener != null) {
                listener.onItemClick(listView, child, position, listView.adapter.getItemId(position));
                return true;
            }
        }

        // Reached when no child was hit, touch is blocked, or no item listener is set. A
        // whole-view click listener then gets the tap unless touch is blocked, and false is
        // returned either way.
        if ((listView.viewClickListener != null) && !listView.touchBlocked) {
            listView.viewClickListener.onClick(listView);
        }

        return false;

    }

}
