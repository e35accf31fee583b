/*
 * Passes the clicked view straight to GroupOnlineInsuranceView.onToggleClick, so the owner can
 * tell which of its views was tapped.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;

final class InsuranceClickListener implements View.OnClickListener {

    final GroupOnlineInsuranceView owner;

    InsuranceClickListener(final GroupOnlineInsuranceView groupOnlineInsuranceView) {
        this.owner = groupOnlineInsuranceView;
    }

    @Override
    public final void onClick(View v) {
        owner.onToggleClick(v);
    }
}
