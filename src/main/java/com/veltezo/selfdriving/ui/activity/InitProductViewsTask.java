/*
 * Runnable that builds the product detail screen's views through the activity, in a fixed order:
 * header, then footer, then product container.
 */
package com.veltezo.selfdriving.ui.activity;

/**
 * 初始化product相关的view
 *
 */
final class InitProductViewsTask implements Runnable
{

    ProductDetailBaseActivity mActivity;

    InitProductViewsTask(ProductDetailBaseActivity activity)
    {
        this.mActivity = activity;
    }

    @Override
    public void run()
    {
        mActivity.initHeaderView();
        mActivity.initFooterView();
        mActivity.initProductContainerView();
    }

}
