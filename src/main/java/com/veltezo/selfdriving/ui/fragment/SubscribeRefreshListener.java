/*
 * Reloads purchased products when the user pulls the list to refresh. mCurrentPage and the loading
 * flag are left unchanged here.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SubscribeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final SubscribeProductsFragment fragment;

    SubscribeRefreshListener(SubscribeProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadMyPurchaseProduct();
    }
}
