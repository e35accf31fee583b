package com.veltezo.selfdriving.ui.scroll;

/**
 * Told when the last row of a product list comes into view.
 */
public interface ProductListRefreshListener {

    void onLastItemVisible();
}
