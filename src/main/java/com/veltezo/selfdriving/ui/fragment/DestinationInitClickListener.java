/*
 * Click handler that forwards every click to the held DestinationFragment's initProcessor,
 * ignoring which view was clicked.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.view.View;

final class DestinationInitClickListener implements View.OnClickListener {

    final DestinationFragment fragment;

    DestinationInitClickListener(DestinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.initProcessor();
    }
}
