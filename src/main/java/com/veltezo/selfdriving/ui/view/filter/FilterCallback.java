/*
 * Callback told when a filter of a given integer type is finished or cancelled.
 */
package com.veltezo.selfdriving.ui.view.filter;

public interface FilterCallback {
    void onFilterDone(int filterType);
    void onFilterCancel(int filterType);
}
