/*
 * Touch listener that treats a press on the header search view as a click, handing the search
 * field to the view's click listener if one is set.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.MotionEvent;
import android.view.View;

final class HeaderSearchTouchListener implements View.OnTouchListener {

    final HeaderSearchView headerSearchView;

    HeaderSearchTouchListener(HeaderSearchView headerSearchView) {
        super();
        this.headerSearchView = headerSearchView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (headerSearchView.searchClickListener != null)
                headerSearchView.searchClickListener.onClick(headerSearchView.searchEdit);
        }
        // Every touch event is reported as consumed, so the touched view's own touch handling
        // never runs.
        return true;
    }

}
