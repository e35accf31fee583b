/*
 * Cancel-button handler for SharePopup that closes its window only when showing, leaving all share
 * fields and any started fetch as they are.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;

final class SharePopupCancelListener implements View.OnClickListener {
    final SharePopup owner;

    SharePopupCancelListener(final SharePopup sharePopup) {
        this.owner = sharePopup;
    }

    @Override
    public final void onClick(View v) {
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
    }
}
