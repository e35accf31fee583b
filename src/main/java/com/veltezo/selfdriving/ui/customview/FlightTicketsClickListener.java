/*
 * Click handler that ignores which view was clicked and calls toggleDetails on the owning
 * GroupOnlineFlightTicketsView.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;

final class FlightTicketsClickListener implements View.OnClickListener {
    final GroupOnlineFlightTicketsView owner;

    FlightTicketsClickListener(final GroupOnlineFlightTicketsView groupOnlineFlightTicketsView) {
        this.owner = groupOnlineFlightTicketsView;
    }

    @Override
    public final void onClick(View v) {
        owner.toggleDetails();
    }
}
