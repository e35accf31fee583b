/*
 * Touch listener that feeds every touch event to the list view's gesture detector and reports as
 * handled whatever the detector returns.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.MotionEvent;
import android.view.View;

final class HorizontalListTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    HorizontalListTouchListener(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        return listView.gestureDetector.onTouchEvent(e);
    }

}
