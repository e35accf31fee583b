/*
 * Holds the title, subtitle, type text and title layout views of a route item that has a title,
 * together with the ProductRouteAdapter that owns it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of item with title
 */
public final class RouteTitleHolder {
    final ProductRouteAdapter outerAdapter;

    TextView titleText;
    TextView subtitleText;
    View titleLayout;
    TextView typeText;

    public RouteTitleHolder(ProductRouteAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }
}
