/*
 * Forwards clicks to DeparturePositionView.toggleExpanded. The clicked view is cast to TextView,
 * so this listener must only be attached to TextViews.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;
import android.widget.TextView;

final class DeparturePositionClickListener implements View.OnClickListener {
    final DeparturePositionView owner;

    DeparturePositionClickListener(final DeparturePositionView departurePositionView) {
        this.owner = departurePositionView;
    }

    @Override
    public final void onClick(View v) {
        owner.toggleExpanded((TextView) v);
    }
}
