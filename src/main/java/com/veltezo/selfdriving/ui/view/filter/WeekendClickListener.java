/*
 * Hides the weekend filter group whenever the container it is set on is tapped; setContainer
 * installs it.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.view.View;

final class WeekendClickListener implements View.OnClickListener {

    final WeekendListFilterGroupView view;

    WeekendClickListener(WeekendListFilterGroupView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.hide();
    }

}
