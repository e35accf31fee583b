/*
 * Forwards clicks to SelfDriveListFilterGroupView.onFilterUpdate; createRootView sets it on the
 * inflated panel.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.view.View;

final class SelfDriveClickListener implements View.OnClickListener {

    final SelfDriveListFilterGroupView view;

    SelfDriveClickListener(SelfDriveListFilterGroupView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.onFilterUpdate();
    }

}
