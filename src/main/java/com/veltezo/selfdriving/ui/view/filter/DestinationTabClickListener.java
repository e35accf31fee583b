/*
 * Click listener built with a DestinationTabFilterView, which it keeps in a package-visible field.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.view.View;

final class DestinationTabClickListener implements View.OnClickListener {
    
    final DestinationTabFilterView view;

    DestinationTabClickListener(DestinationTabFilterView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
    }
    
}
