/*
 * Caches the left and right title views, description and side markers of a route-time row for
 * reuse by ProductRouteAdapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

public final class RouteTimeHolder {

    TextView titleLeft;

    TextView titleRight;

    TextView descriptionText;

    View leftMarker;

    View rightMarker;

    final ProductRouteAdapter adapter;

    public RouteTimeHolder(ProductRouteAdapter adapter) {
        this.adapter = adapter;
    }

}
