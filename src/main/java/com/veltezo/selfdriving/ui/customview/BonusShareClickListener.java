/*
 * Share-button handler for BonusPopup. It shows the prepared BonusSharePopup, if any, at the view
 * BonusPopup was shown on, then closes BonusPopup.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;

final class BonusShareClickListener implements View.OnClickListener {
    final BonusPopup owner;

    BonusShareClickListener(final BonusPopup bonusPopup) {
        this.owner = bonusPopup;
    }

    @Override
    public final void onClick(View v) {
        if (owner.sharePopup != null) {
            owner.sharePopup.show(owner.contentView);
        }

        owner.dismiss();
    }
}
