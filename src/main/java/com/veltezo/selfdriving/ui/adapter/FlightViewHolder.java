/*
 * Caches the six text views of one FlightAdapter row; it is stored in the row tag so recycled rows
 * skip findViewById.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

public final class FlightViewHolder {

    final FlightAdapter adapter;

    TextView dateView;

    TextView airlineView;

    TextView startTimeView;

    TextView startPosView;

    TextView endTimeView;

    TextView endPosView;

    public FlightViewHolder(FlightAdapter adapter) {
        this.adapter = adapter;
    }
}
