/*
 * Delayed second step of HintPopup.hide. After the hide animation, it closes the window unless the
 * activity is gone or finishing or the window is already closed.
 */
package com.veltezo.selfdriving.ui.customview;

final class HintDismissRunnable implements Runnable {
    final HintPopup owner;

    HintDismissRunnable(final HintPopup hintPopup) {
        this.owner = hintPopup;
    }

    @Override
    public final void run() {
        if (owner.activity == null || owner.activity.isFinishing()
                || owner.popupWindow == null || !owner.popupWindow.isShowing()) {
            return;
        }
        owner.contentView.clearAnimation();
        owner.popupWindow.dismiss();
    }
}
