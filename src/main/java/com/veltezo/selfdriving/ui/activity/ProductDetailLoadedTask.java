/*
 * Runnable that carries product detail data captured at construction. When run, it hands that same
 * object unchanged to the activity's onProductDetailLoaded, so delivery happens whenever and
 * wherever run() is called, such as after a post to a handler.
 */
package com.veltezo.selfdriving.ui.activity;

import com.veltezo.selfdriving.model.entity.productdetail.ProductDetailBaseInfo;

/**
 * 数据加载
 *
 */
final class ProductDetailLoadedTask implements Runnable
{

    private ProductDetailBaseActivity mActivity;

    private ProductDetailBaseInfo mProductDetailBaseInfo;

    ProductDetailLoadedTask(ProductDetailBaseActivity activity,
        ProductDetailBaseInfo productDetailBaseInfo)
    {
        this.mActivity = activity;
        this.mProductDetailBaseInfo = productDetailBaseInfo;
    }

    @Override
    public void run()
    {
        mActivity.onProductDetailLoaded(mProductDetailBaseInfo);
    }

}
