/*
 * Caches the empty hint and clear button of the search history footer row; SearchHistoryAdapter
 * toggles them by history size.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

public final class HistoryFooterHolder
{
    public TextView emptyView;
    final SearchHistoryAdapter adapter;
    public TextView clearButton;
    
    public HistoryFooterHolder(SearchHistoryAdapter searchHistoryAdapter) {
        this.adapter = searchHistoryAdapter;
    }
}
