/*
 * Per-strip tab state: each of the two tab strips keeps its own instance as tag, holding the
 * summary, route and evaluate tab views and selectedPos for the highlighted tab (0, 1 or 2).
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.TextView;

public class TabViewHolder {
    final ProductDetailBaseActivity activity;
    
    public TabViewHolder(ProductDetailBaseActivity activity){
        this.activity = activity;
    }
    
    View mRouteDivider;
    
    View mSummary;
    
    TextView mSummaryTitle;
    
    View mSummaryBar;
    
    View mRoute;
    
    TextView mRouteTitle;
    
    View mRouteBar;
    
    View mEvaluate;
    
    TextView mEvaluateTitle;
    
    View mEvaluateBar;
    
    int selectedPos;
}
