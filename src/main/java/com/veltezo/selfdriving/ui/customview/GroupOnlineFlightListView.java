/*
 * Vertical linear layout that stacks one GroupOnlineFlightView per FlightInfo. setFlights stores
 * the list, treating null as empty, then populateViews removes every child and adds a fresh flight
 * view per entry. Each non-null flight fills the view's text fields and shows or hides the stop
 * line based on its stop flag.
 */
package com.veltezo.selfdriving.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.onlinebook.FlightInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupOnlineFlightListView extends LinearLayout {
    /**
     * Set only through setFlights, which never leaves it null.
     */
    List<FlightInfo> flights;

    public GroupOnlineFlightListView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
    }

    public GroupOnlineFlightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GroupOnlineFlightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Rebuilds from scratch on every call; each child inflates its layout in its own constructor,
     * so its TextViews can be found right away.
     */
    private void populateViews() {
        removeAllViews();

        for (FlightInfo flight : flights) {
            GroupOnlineFlightView view = new GroupOnlineFlightView(getContext());
            view.flightInfo = flight;
            // A null entry still adds a flight view, which shows whatever the layout displays by
            // default.
            if (view.flightInfo != null) {
                TextView dateTextView = (TextView) view.findViewById(R.id.tv_flight_date);
                dateTextView.setText(view.flightInfo.getDate());

                TextView companyTextView = (TextView) view.findViewById(R.id.tv_flight_company);
                companyTextView.setText(view.flightInfo.getpAgencyName());

                TextView lineTypeTextView = (TextView) view.findViewById(R.id.tv_flight_line_type);
                lineTypeTextView.setText(view.flightInfo.getPlaneType());

                TextView ticketClassTextView = (TextView) view.findViewById(R.id.tv_flight_ticket_class);
                ticketClassTextView.setText(view.flightInfo.getCabinName());

                TextView startTimeTextView = (TextView) view.findViewById(R.id.tv_flight_start_time);
                startTimeTextView.setText(view.flightInfo.getBeginTime());

                TextView startStationTextView = (TextView) view.findViewById(R.id.tv_flight_start_station);
                startStationTextView.setText(view.flightInfo.getBeginAirportName());

                TextView endTimeTextView = (TextView) view.findViewById(R.id.tv_flight_end_time);
                endTimeTextView.setText(view.flightInfo.getEndTime());

                TextView endStationTextView = (TextView) view.findViewById(R.id.tv_flight_end_station);
                endStationTextView.setText(view.flightInfo.getEndAirportName());

                TextView stopFlightTextView = (TextView) view.findViewById(R.id.tv_flight_stop);
                // Stop flag 0 hides the stop line, 1 shows the arrive_stop text and 2 shows the
                // on_stop text, both filled with the stop city and time; any other value hides the
                // line.
                switch (view.flightInfo.getStopFlag()) {
                case 0:
                    stopFlightTextView.setVisibility(View.GONE);
                    break;
                case 1:
                    stopFlightTextView.setVisibility(View.VISIBLE);
                    stopFlightTextView.setText(view.getResources().getString(R.string.arrive_stop,
                            view.flightInfo.getStopCity(), view.flightInfo.getStopTime()));
                    break;
                case 2:
                    stopFlightTextView.setVisibility(View.VISIBLE);
                    stopFlightTextView.setText(view.getResources().getString(R.string.on_stop,
                            view.flightInfo.getStopCity(), view.flightInfo.getStopTime()));
                    break;
                default:
                    stopFlightTextView.setVisibility(View.GONE);
                    break;
                }
            }
            addView(view);
        }
    }

    /**
     * Passing null shows an empty list instead of failing; the list given is stored as is, not
     * copied.
     */
    public final void setFlights(List<FlightInfo> flightArray) {
        flights = flightArray;
        if (flights == null) {
            flights = new ArrayList<FlightInfo>();
        }
        populateViews();
    }
}
