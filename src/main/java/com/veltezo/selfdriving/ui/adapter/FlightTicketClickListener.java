/*
 * Handles a tap on a flight ticket row by moving the adapter's selected index to the row's tagged
 * position, informing the adapter's item click listener if one is set, and redrawing the list.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

import com.veltezo.selfdriving.R;

/**
 * 点击单选框选择行程
 */
final class FlightTicketClickListener implements View.OnClickListener {

    private int position;

    private FlightTicketAdapter flightTicketAdapter;

    FlightTicketClickListener(FlightTicketAdapter adapter,int position) {
        flightTicketAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the tag written in getView, so the index follows the row the view currently shows
        // after recycling.
        flightTicketAdapter.selectedPosition = (Integer) v.getTag(R.id.tag_position);
        if (flightTicketAdapter.itemClickListener != null) {
            flightTicketAdapter.itemClickListener.onItemClick(null, null, position, -1);
        }
        flightTicketAdapter.notifyDataSetChanged();
    }
}
