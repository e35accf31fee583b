/*
 * Forwards every click on the view it is attached to to the clickListener method of the
 * ContentViewAdapter given at construction.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.view.View;

/**
 *  Click listener of ContentViewAdapter.
 */
final class ContentAdapterClickListener implements View.OnClickListener {

    final ContentViewAdapter contentAdapter;

    ContentAdapterClickListener(ContentViewAdapter adapter) {
        contentAdapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        contentAdapter.clickListener();
    }
}
