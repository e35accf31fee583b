/*
 * Closes the popup it was built with on any click; createBottomWindow sets it on the popup's root
 * view.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出框关闭点击监听者
 */

final class WindowDismissClickListener implements View.OnClickListener {
    final PopupWindow window;

    WindowDismissClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
