/*
 * Keeps the title, summary and detail-list views of one recommendation row, plus the adapter that
 * created it, for reuse.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ListView;
import android.widget.TextView;

/**
 * View holder for a travel recommendation item
 * 
 */
public final class RecommendationViewHolder
{
    final RecommendationAdapter adapter;

    public RecommendationViewHolder(RecommendationAdapter adapter)
    {
        this.adapter = adapter;
    }

    TextView titleView;
    TextView summaryView;
    ListView detailList;
}
