package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

/**
 * Supplies the summary group view; it is asked only when no recycled view can be reused.
 */
public interface ProductSummaryViewProvider
{
    /**
     * Get presentation information in the view
     * 
     * @return come from a view of the presentation information
     */
    public View getProductSummaryView();
}
