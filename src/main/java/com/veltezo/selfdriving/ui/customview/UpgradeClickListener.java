/*
 * Click listener that forwards each click to the upgrade view's onToggleClick. It casts the
 * clicked view to TextView, so it may only be set on TextViews.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;
import android.widget.TextView;

final class UpgradeClickListener implements View.OnClickListener {

    final GroupOnlineOrderUpgradeView upgradeView;

    UpgradeClickListener(GroupOnlineOrderUpgradeView groupOnlineOrderUpgradeView) {
        super();
        upgradeView = groupOnlineOrderUpgradeView;
    }

    @Override
    public void onClick(View view) {
        upgradeView.onToggleClick((TextView) view);

    }

}
