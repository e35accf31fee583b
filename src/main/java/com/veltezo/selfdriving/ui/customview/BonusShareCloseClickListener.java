/*
 * Cancel-button handler for BonusSharePopup that dismisses the share popup, which also drops its
 * activity reference when it was showing.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;

final class BonusShareCloseClickListener implements View.OnClickListener {
    final BonusSharePopup owner;

    BonusShareCloseClickListener(final BonusSharePopup bonusSharePopup) {
        this.owner = bonusSharePopup;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
