/*
 * Forwards every click on the view it is set on to the SearchFilterGroupView's onFilterUpdate.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.view.View;

final class SearchFilterClickListener implements View.OnClickListener {

    final SearchFilterGroupView view;

    SearchFilterClickListener(SearchFilterGroupView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.onFilterUpdate();
    }

}
