/*
 * Receives events from the history list: the saved history was cleared, or a saved entry was
 * tapped.
 */
package com.veltezo.selfdriving.ui.adapter;

import com.veltezo.selfdriving.model.entity.search.SearchHistoryInfo;

public interface SearchHistoryListener
{
    void onClear();

    void onHistoryItemSelected(SearchHistoryInfo historyItem);
}
