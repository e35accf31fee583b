package com.veltezo.selfdriving.ui.customview;

import android.widget.PopupWindow;

import com.veltezo.selfdriving.R;

final class TopMenuDismissListener implements PopupWindow.OnDismissListener {
    final TopMenuPopup owner;
    TopMenuDismissListener(final TopMenuPopup topMenuPopup) {
        this.owner = topMenuPopup;
    }

    @Override
    public final void onDismiss() {
        // Runs on every dismissal. anchorIcon stays null until toggle is first called.
        if (owner.anchorIcon != null) {
            owner.anchorIcon.setImageResource(R.drawable.open_drawer);
        }
    }
}
