/*
 * Loads the next page of purchased products when the list's last item becomes visible, and removes
 * the footer once the last page is reached.
 */
package com.veltezo.selfdriving.ui.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SubscribeLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private final SubscribeProductsFragment fragment;

    SubscribeLastItemListener(SubscribeProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (!fragment.isLoading()) {
            if (fragment.mCurrentPage < fragment.mPageCount) {
                fragment.addFooterView();

                // mCurrentPage is raised before loadMyPurchaseProduct runs. From page 2 of 3 it
                // loads page 3, and on the next event 3 is not below 3, so the footer is removed.
                fragment.mCurrentPage++;
                // 加载更多
                fragment.loadMyPurchaseProduct();
            } else {
                fragment.removeFooterView();
            }
            // The loading flag is set in both branches, so later events do nothing until
            // setLoading(false) is called.
            fragment.setLoading(true);
        }
    }
}
