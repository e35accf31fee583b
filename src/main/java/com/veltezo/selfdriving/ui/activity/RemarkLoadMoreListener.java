/*
 * Loads the next page of product reviews when the list asks for more. The paging state lives in
 * the activity's mProductDetailAdapter.
 */
package com.veltezo.selfdriving.ui.activity;

import com.veltezo.selfdriving.ui.listener.LoadMoreListener;

/**
 * 产品点评分页加载监听器
 */
final class RemarkLoadMoreListener implements LoadMoreListener
{

    private ProductDetailBaseActivity mActivity;

    RemarkLoadMoreListener(ProductDetailBaseActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void onLoadMore()
    {
        if (mActivity.mProductDetailAdapter != null)
        {
            // All three conditions must hold: the adapter is in mode 2, more pages are available,
            // and the review count is not 1.
            if (mActivity.mProductDetailAdapter.getMode() == 2
                && mActivity.mProductDetailAdapter.hasMorePages()
                && mActivity.mProductDetailAdapter.getReviewCount() != 1)
            {
                // goToNextPage is called before the page request is issued.
                mActivity.mProductDetailAdapter.goToNextPage();
                // The page requested is the adapter's current page after goToNextPage has moved
                // it.
                mActivity.loadRemarkList(mActivity.mProductDetailAdapter.getCurrentPage());
            }
        }
    }

}
