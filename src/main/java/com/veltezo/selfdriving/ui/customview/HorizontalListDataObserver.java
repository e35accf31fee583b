/*
 * Relays adapter data events to a horizontal list view. A change marks the data as changed before
 * resetting and re-laying out, while invalidation calls the view's reset instead.
 */
package com.veltezo.selfdriving.ui.customview;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.markDataChanged();
        listView.resetDataState();
        listView.clearPressedState();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.resetDataState();
        listView.clearPressedState();
        // Only invalidation calls reset, and only a change calls markDataChanged; both then redraw
        // and request layout.
        listView.reset();
        listView.invalidate();
        listView.requestLayout();

    }

}
