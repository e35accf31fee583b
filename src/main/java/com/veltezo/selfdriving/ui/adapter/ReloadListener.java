package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

/**
 * listener for clicks on the reload view
 */
public interface ReloadListener extends ProductSummaryViewProvider {

    /**
     * Receives the reload view, whose tag holds the adapter mode it was built for.
     */
    void reLoadViewOnclick(View v);

}
