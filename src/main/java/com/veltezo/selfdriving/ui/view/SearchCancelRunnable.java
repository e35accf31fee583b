/*
 * Tells the search view's listener that the search was canceled, reaching the view through the
 * DelayedCancelRunnable that posted it.
 */
package com.veltezo.selfdriving.ui.view;

/**
 * Notifies the search listener that the search was canceled
 */
final class SearchCancelRunnable implements Runnable {

    final DelayedCancelRunnable delayedCancel;

    SearchCancelRunnable(DelayedCancelRunnable delayedCancelRunnable) {
        delayedCancel = delayedCancelRunnable;
    }

    @Override
    public final void run() {
        // The listener is read when this task runs, so one cleared during the delay is skipped.
        if (delayedCancel.searchView.searchListener != null) {
            delayedCancel.searchView.searchListener.onSearchCanceled(delayedCancel.searchView);
        }
    }
}
