/*
 * Shares the order's product by passing the activity's current product id and type to
 * AppUtils.shareProduct on every click.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.util.AppUtils;

final class ProductShareClickListener implements View.OnClickListener
{
    OrderDetailActivity mActivity;

    ProductShareClickListener(OrderDetailActivity orderDetailActivity)
    {
        this.mActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.shareProduct(mActivity, mActivity.mProductId, mActivity.mProductType);
    }

}
