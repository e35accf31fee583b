/*
 * Linear layout that inflates the flight row layout into itself in each constructor and holds the
 * FlightInfo it shows; GroupOnlineFlightListView sets flightInfo and fills in the inflated text
 * views.
 */
package com.veltezo.selfdriving.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.onlinebook.FlightInfo;

public class GroupOnlineFlightView extends LinearLayout {
    /**
     * Package-visible so the list view can set it; nothing in this class reads it.
     */
    FlightInfo flightInfo;
    public GroupOnlineFlightView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public GroupOnlineFlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GroupOnlineFlightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    /**
     * Attaches the layout's children directly under this view, so findViewById works right after
     * construction.
     */
    private void inflateLayout(Context context) {
        inflate(context, R.layout.view_flight, this);
    }
}
