/*
 * Callback interface with separate methods for a filter update and a filter clear.
 */
package com.veltezo.selfdriving.ui.view.filter;

public interface FilterActionListener {

    void onFilterUpdate();
    
    void onFilterClear();
}
