/*
 * Click handler for the bonus popup's close button; each click just dismisses the owning
 * BonusPopup.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;

final class BonusCloseClickListener implements View.OnClickListener {
    final BonusPopup owner;

    BonusCloseClickListener(final BonusPopup bonusPopup) {
        this.owner = bonusPopup;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
