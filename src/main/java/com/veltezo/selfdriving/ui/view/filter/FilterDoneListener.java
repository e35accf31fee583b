/*
 * Single-method callback signalling that filtering is done, with no arguments.
 */
package com.veltezo.selfdriving.ui.view.filter;

public interface FilterDoneListener {
    void onFilterDone();
}
