/*
 * Caches the title and summary views of one recommendation row, plus the adapter that created it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * 推荐理由的实例
 * 
 */
public final class RecommendationViewHolder2
{
    TextView titleView;

    TextView summaryView;

    final RecommendationAdapter2 adapter;

    public RecommendationViewHolder2(RecommendationAdapter2 recommendationAdapter2)
    {
        adapter = recommendationAdapter2;
    }
}
