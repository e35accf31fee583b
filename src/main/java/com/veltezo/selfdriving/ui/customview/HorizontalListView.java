/*
 * Scrolls by keeping a target offset, nextScrollX, that touch handling and flings move, and
 * letting each layout bring the children there. onLayout takes dx as the gap between the last
 * offset and the target, drops children that dx pushes out of view into recycledViews, adds
 * adapter items at whichever edge opened up (reusing recycled views), and lays the children side
 * by side from displayOffset. While the Scroller is still flinging, each layout posts
 * layoutRunnable so the next frame can advance it. markDataChanged makes the next layout rebuild
 * every child at the same offset, and maxX stays unbounded until the last item has been placed.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list laid out left to right that scrolls and flings horizontally. Only the items in view are
 * attached; items scrolled out are recycled for the next ones. Taps and long presses on an item go
 * to the item click listeners, and a tap elsewhere to the view's click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;

    /**
     * Adapter position of the leftmost attached child.
     */
    int firstVisibleIndex;

    /**
     * Adapter position of the rightmost attached child.
     */
    private int lastVisibleIndex = -1;

    /**
     * The scroll offset of the last layout and the one the next layout moves to.
     */
    private int currentX;

    int nextScrollX;

    /**
     * Largest scroll offset; known once the last item has been laid out.
     */
    private int maxX = Integer.MAX_VALUE;

    /**
     * Left edge of the leftmost child relative to the view.
     */
    private int displayOffset;

    private final Scroller scroller;

    final GestureDetector gestureDetector;

    /**
     * The observer stays registered only with the current adapter; setAdapter moves it over.
     */
    private final HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);

    /**
     * Views taken out of layout wait here and go back to the adapter as convertView. onMeasure
     * also borrows one and returns it.
     */
    private final LinkedList<View> recycledViews = new LinkedList<View>();

    private final Runnable layoutRunnable = new HorizontalListLayoutRunnable(this);

    /**
     * Set by markDataChanged and cleared once onLayout has rebuilt the children.
     */
    private boolean dataChanged;

    /**
     * True when the touch that started stopped a fling; such a touch clicks nothing.
     */
    boolean touchBlocked;

    ScrollState scrollState = ScrollState.IDLE;

    View.OnClickListener viewClickListener;

    private View pressedView;

    private final Rect hitRect = new Rect();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this, (byte) 0));
        setOnTouchListener(new HorizontalListTouchListener(this));
    }

    /**
     * Kept in a field instead of passed to super, since AdapterView throws when setOnClickListener
     * is called on it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.viewClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            // Without this, changes in a replaced adapter would still reach this view.
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    /**
     * The list keeps no selection.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls an attached item to the left edge.
     */
    @Override
    public void setSelection(int position) {
        // Works only for attached items. For example, position 7 with firstVisibleIndex 5 gives
        // child 2; if its left edge is at 300, the target moves 300 further right and the next
        // layout brings that child to the left edge.
        int index = position - firstVisibleIndex;
        if (index >= 0 && index < getChildCount()) {
            nextScrollX += getChildAt(index).getLeft();
            requestLayout();
        }
    }

    /**
     * Back to the first item with no children attached.
     */
    void reset() {
        currentX = 0;
        nextScrollX = 0;
        firstVisibleIndex = 0;
        lastVisibleIndex = -1;
        displayOffset = 0;
        // The end of the list is unknown again until fillList reaches the last item.
        maxX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        scrollState = ScrollState.IDLE;
        recycledViews.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    void markDataChanged() {
        dataChanged = true;
    }

    /**
     * The item count may have changed, so the end of the list is measured again.
     */
    void resetDataState() {
        maxX = Integer.MAX_VALUE;
    }

    void clearPressedState() {
        if (pressedView != null) {
            pressedView.setPressed(false);
            pressedView = null;
        }
        refreshDrawableState();
    }

    /**
     * Index of the attached child under the point, or -1.
     */
    int getChildIndex(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * While scrolling, the parents may not take the touch over.
     */
    void setScrollingActive(boolean active) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(active);
        }
    }

    /**
     * Keeps the scroll target inside the list after a move of dx.
     */
    void applyScrollDelta(int dx) {
        // Clamps only in the direction of the move. Until maxX is known it is Integer.MAX_VALUE,
        // so moving right is not limited.
        if (dx < 0 && nextScrollX < 0) {
            nextScrollX = 0;
        } else if (dx > 0 && nextScrollX > maxX) {
            nextScrollX = maxX;
        }
    }

    boolean handleDown(MotionEvent e) {
        // A down that lands during a fling stops it and marks the touch as blocked, so no child
        // shows as pressed.
        touchBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        scrollState = ScrollState.IDLE;
        clearPressedState();
        if (!touchBlocked) {
            int index = getChildIndex((int) e.getX(), (int) e.getY());
            if (index >= 0) {
                pressedView = getChildAt(index);
                pressedView.setPressed(true);
            }
        }
        return true;
    }

    boolean handleFling(float velocityX) {
        // The velocity is negated because a leftward swipe has a negative velocityX but must raise
        // the offset; the fling stays between 0 and maxX.
        scroller.fling(nextScrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        scrollState = ScrollState.FLING;
        setScrollingActive(true);
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs after normal dispatch so the touch and gesture listeners see the up or cancel
        // first. A touch scroll ends here, but a fling keeps its state until onLayout sees the
        // scroller finish.
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            clearPressedState();
            if (scrollState == ScrollState.TOUCH_SCROLL) {
                scrollState = ScrollState.IDLE;
                setScrollingActive(false);
            }
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A wrap-content height takes the first item's height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
                && adapter.getCount() > 0) {
            // The view used to measure the first item goes back into the pool, so a later layout
            // can reuse it.
            View child = adapter.getView(0, recycledViews.poll(), this);
            measureChild(child, heightMeasureSpec);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycledViews.offer(child);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private void measureChild(View child, int heightMeasureSpec) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        // After the first layout, children get the exact inner height. Before that, their height
        // comes from the parent's spec and their own params. Width is unbounded unless the child
        // sets a fixed positive width.
        int heightSpec = getHeight() > 0
                ? MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                : ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height);
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebuild from the same scroll offset with fresh views.
            int oldX = currentX;
            // reset clears currentX, so the old offset is saved first and becomes the target the
            // rebuilt list scrolls to.
            reset();
            nextScrollX = oldX;
            dataChanged = false;
        }
        // Advances a running fling and makes its position the new target.
        if (scroller.computeScrollOffset()) {
            nextScrollX = scroller.getCurrX();
        }
        if (nextScrollX < 0) {
            nextScrollX = 0;
            scroller.forceFinished(true);
        }
        if (nextScrollX > maxX) {
            nextScrollX = maxX;
            scroller.forceFinished(true);
        }
        // For example, currentX 100 and nextScrollX 160 give dx -60, so every child moves 60
        // pixels to the left.
        int dx = currentX - nextScrollX;
        removeHiddenItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextScrollX;
        // While the scroller still runs, the posted runnable keeps the fling going. When it stops,
        // a fling state ends and the parents may intercept touches again.
        if (!scroller.isFinished()) {
            post(layoutRunnable);
        } else if (scrollState == ScrollState.FLING) {
            scrollState = ScrollState.IDLE;
            setScrollingActive(false);
        }
    }

    private void removeHiddenItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge would be at or left of 0 after the shift is removed, and its
        // width is added to displayOffset so the remaining children keep their places.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            firstVisibleIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            lastVisibleIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View last = getChildAt(getChildCount() - 1);
        if (last != null) {
            edge = last.getRight();
        }
        // Items to the right.
        while (edge + dx < getWidth() && lastVisibleIndex + 1 < adapter.getCount()) {
            View child = addItem(lastVisibleIndex + 1, -1);
            edge += child.getMeasuredWidth();
            lastVisibleIndex++;
            if (lastVisibleIndex == adapter.getCount() - 1) {
                // When the last item is added, the content ends at currentX + edge. For example,
                // currentX 0, edge 900 and width 600 give a maxX of 300.
                maxX = Math.max(0, currentX + edge - getWidth());
            }
        }
        // When every item fits in the view, the list cannot scroll at all.
        if (lastVisibleIndex == adapter.getCount() - 1 && edge < getWidth() && firstVisibleIndex == 0) {
            maxX = 0;
        }
        // Items to the left.
        edge = 0;
        View first = getChildAt(0);
        if (first != null) {
            edge = first.getLeft();
        }
        while (edge + dx > 0 && firstVisibleIndex > 0) {
            // Index 0 inserts the child before the others, and displayOffset moves left by its
            // width so it is placed ahead of them.
            View child = addItem(firstVisibleIndex - 1, 0);
            edge -= child.getMeasuredWidth();
            firstVisibleIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private View addItem(int position, int viewIndex) {
        View child = adapter.getView(position, recycledViews.poll(), this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // Adding in layout does not request another layout, which would loop because onLayout
        // itself adds children.
        addViewInLayout(child, viewIndex, params, true);
        measureChild(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return child;
    }

    private void positionItems(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        // The shift by dx applies once per layout, after removals and additions have already
        // corrected displayOffset for the children that left or joined.
        displayOffset += dx;
        int left = displayOffset;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
            left += width;
        }
    }
}
