/*
 * Caches one history row's keyword view and the position it was last bound to; the click handler
 * uses that position to find the entry.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

public final class HistoryItemHolder
{
    public int position;

    public TextView keywordView;

    final SearchHistoryAdapter adapter;

    public HistoryItemHolder(SearchHistoryAdapter searchHistoryAdapter)
    {
        this.adapter = searchHistoryAdapter;
    }
}
