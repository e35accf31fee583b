/*
 * Drives page-by-page loading for a pull-to-refresh ListView. Reaching the last visible item moves
 * to the next page and shows a progress footer while pages remain. A pull to refresh goes back to
 * page 1 and scrolls to the top. The loading flag stops further page advances.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.veltezo.selfdriving.R;

import java.util.List;

/**
 * Paged type list controller
 * 
 */
public final class PagedListController<T> implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener
{
    /**
     * Hide the loading prompt foot
     */
    private void hideLoadingFooter()
    {
        // Hides the progress bar as well as the footer, so showing the footer again needs both
        // made visible, as onLastItemVisible does.
        loadingFooter.findViewById(R.id.pb_progress_bar).setVisibility(View.GONE);
        loadingFooter.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (items != null && items.size() <= 0)
        {
            return;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        currentPage = 1;
        listView.setSelection(0);
        hideLoadingFooter();
    }

    @Override
    public void onLastItemVisible()
    {
        if (!loading)
        {
            // Example: page 2 of 3 shows the footer and moves to page 3; at page 3 of 3 the footer
            // is hidden instead.
            if (currentPage < totalPages)
            {
                loadingFooter.findViewById(R.id.pb_progress_bar).setVisibility(View.VISIBLE);
                loadingFooter.setVisibility(View.VISIBLE);
                currentPage++;

                if (listener != null)
                {
                }
            }
            else
            {
                hideLoadingFooter();
            }

            // Set on both branches, so after one end-of-list event is handled, later ones do
            // nothing while the flag stays true.
            loading = true;
        }
    }

    private View loadingFooter;
    private PageLoadCallback listener;

    private ListView listView;
    private List<T> items;
    private int currentPage;
    private int totalPages;
    private boolean loading;
}
