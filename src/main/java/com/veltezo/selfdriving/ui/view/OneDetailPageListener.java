package com.veltezo.selfdriving.ui.view;

/**
 * Asked by OneDetailView to load the page of another day.
 */
public interface OneDetailPageListener {

    /**
     * @param oneDate the date to load
     * @param isLoadNext true for the following day, false for the previous one
     */
    void onLoadMore(String oneDate, boolean isLoadNext);
}
