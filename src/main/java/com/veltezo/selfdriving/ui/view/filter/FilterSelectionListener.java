/*
 * Callback that receives the clicked row and the shared, updated FilterSelection after a weekend
 * list pick.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.view.View;

public interface FilterSelectionListener {
    void onItemClicked(View view, FilterSelection filterSelection);
}
