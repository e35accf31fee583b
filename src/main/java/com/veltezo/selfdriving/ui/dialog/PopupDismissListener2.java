/*
 * Dismisses the PopupWindow passed to the constructor each time the view it is attached to is
 * clicked.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener for dismissing a popup window.
 */
final class PopupDismissListener2 implements View.OnClickListener {
    final PopupWindow popupWindow;

    PopupDismissListener2(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View arg0) {
        popupWindow.dismiss();
    }
}
