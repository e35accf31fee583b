/*
 * Receives the user's pick from the search screen: either a tapped tag keyword or a tapped saved
 * history entry.
 */
package com.veltezo.selfdriving.ui.adapter;

import com.veltezo.selfdriving.model.entity.search.SearchHistoryInfo;

public interface SearchKeywordListener
{
    void onKeywordSelected(String keyword);

    void onHistoryItemSelected(SearchHistoryInfo history);
}
