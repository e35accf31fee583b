/*
 * Click listener that dismisses the PopupWindow given at construction, whichever view was clicked.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener for dismissing a pop window.
 */
final class PopupCloseListener implements View.OnClickListener {
    final PopupWindow popupWindow;

    PopupCloseListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
