/*
 * Shows one booked flight per row: a date, an airline line, and departure and arrival times and
 * places. getView builds the airline and place texts by joining optional parts. Each row's six
 * text views are cached in a FlightViewHolder kept in the row tag, so recycled rows skip the
 * lookups. A null list gives zero rows.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.orderdetail.Flight;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public final class FlightAdapter extends BaseAdapter {
    private List<Flight> flights;
    private Context     context;

    public FlightAdapter(Context context, List<Flight> list) {
        this.context = context;
        this.flights = list;
    }

    @Override
    public final int getCount() {
        return this.flights == null ? 0 : this.flights.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.flights.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FlightViewHolder holder;
        Flight flight = (Flight) getItem(position);
        // Views are looked up only when a row is first inflated; every field is rewritten below on
        // each bind, so a recycled row shows no stale text.
        if (convertView == null) {
            holder = new FlightViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_flight_book, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.airlineView = (TextView) convertView.findViewById(R.id.tv_airline);
            holder.startPosView = (TextView) convertView.findViewById(R.id.tv_start_pos);
            holder.startTimeView = (TextView) convertView.findViewById(R.id.tv_start_time);
            holder.endPosView = (TextView) convertView.findViewById(R.id.tv_end_pos);
            holder.endTimeView = (TextView) convertView.findViewById(R.id.tv_end_time);
            convertView.setTag(holder);
        } else {
            holder = (FlightViewHolder) convertView.getTag();
        }
        holder.dateView.setText(flight.getFlightDate());

        // The airline text is the company, then the flight number, then the accommodation type,
        // each separated by a space and left out when empty. For example, company A with number
        // 123 and no type gives "A 123". The company must be non-null, since StringBuilder rejects
        // a null starting string.
        StringBuilder airlineText = new StringBuilder(flight.getAirlineCompany());
        if (!StringUtils.isEmpty(flight.getFlightNumber())) {
            airlineText.append(' ').append(flight.getFlightNumber());
        }
        if (!StringUtils.isEmpty(flight.getAccommodationType())) {
            airlineText.append(' ').append(flight.getAccommodationType());
        }
        holder.airlineView.setText(airlineText.toString());
        holder.startTimeView.setText(flight.getStartTime());

        // A non-empty terminal is appended after a slash, so position S with terminal T2 gives
        // "S/T2"; without a terminal only S is shown. The same rule builds the arrival text below.
        StringBuilder startPosText = new StringBuilder(flight.getStartPos());
        if (!StringUtils.isEmpty(flight.getStartTerminal())) {
            startPosText.append('/').append(flight.getStartTerminal());
        }
        holder.startPosView.setText(startPosText.toString());
        holder.endTimeView.setText(flight.getEndTime());

        StringBuilder endPosText = new StringBuilder(flight.getEndPos());
        if (!StringUtils.isEmpty(flight.getEndTerminal())) {
            endPosText.append('/').append(flight.getEndTerminal());
        }
        holder.endPosView.setText(endPosText.toString());
        return convertView;
    }
}
