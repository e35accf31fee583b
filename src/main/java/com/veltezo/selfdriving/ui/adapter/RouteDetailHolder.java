/*
 * Caches the views of a day's summary row (tips, meals, shopping and accommodation) so
 * ProductRouteAdapter can refill a recycled row without searching its layout again.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

public final class RouteDetailHolder {

    TextView tipsLabel;

    TextView tipsText;

    View mealsContainer;

    TextView mealsText;

    TextView shoppingText;

    TextView accommodationText;

    View accommodationContainer;

    final ProductRouteAdapter adapter;

    public RouteDetailHolder(ProductRouteAdapter adapter) {
        this.adapter = adapter;
    }

}
