/*
 * Runnable whose only action is to request a new layout pass on the horizontal list view it holds.
 */
package com.veltezo.selfdriving.ui.customview;

final class HorizontalListLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }

}
