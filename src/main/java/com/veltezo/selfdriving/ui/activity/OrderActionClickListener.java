/*
 * Turns the order detail screen's action bit mask into the next screen. Flag 1 takes precedence
 * over flag 2: with flag 1 the order goes to signing or payment, with only flag 2 it goes to
 * commenting, and with neither the click does nothing. Every value is read from the activity at
 * click time, so later changes to mAction or the order fields take effect.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.constant.BitFlags;

final class OrderActionClickListener implements View.OnClickListener
{
    OrderDetailActivity mActivity;

    OrderActionClickListener(OrderDetailActivity orderDetailActivity)
    {
        this.mActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View v)
    {
        // Examples: flags 1 and 4 with product type 8 open SignOrderActivity, flags 1 and 4 with
        // type 3 open OrderContractSignActivity, and flag 1 alone opens OrderPayInfoActivity.
        if (BitFlags.hasFlag1(mActivity.mAction))
        {
            Intent intent = new Intent();
            // Flag 4 (contract to sign first) opens SignOrderActivity for product type 8 and
            // OrderContractSignActivity for the others. Every other flag-1 case opens
            // OrderPayInfoActivity.
            if (BitFlags.hasFlag4(mActivity.mAction) && mActivity.mProductType == 8)
            {
                intent.setClass(mActivity, SignOrderActivity.class);
            }
            else if (BitFlags.hasFlag4(mActivity.mAction))
            {
                intent.setClass(mActivity, OrderContractSignActivity.class);
            }
            else
            {
                intent.setClass(mActivity, OrderPayInfoActivity.class);
            }

            // Every target receives the same four extras.
            intent.putExtra("order_id", mActivity.mOrderId);
            intent.putExtra("productName", mActivity.mProductName);
            intent.putExtra("order_price", mActivity.mOrderPrice);
            intent.putExtra("productType", mActivity.mProductType);
            mActivity.startActivity(intent);
        }
        else if (BitFlags.hasFlag2(mActivity.mAction))
        {
            // The comment screen gets the order id, product type and product image, but no price
            // or name.
            Intent intent = new Intent();
            intent.setClass(mActivity, OrderCommentActivity.class);
            intent.putExtra("order_id", mActivity.mOrderId);
            intent.putExtra("productType", mActivity.mProductType);
            intent.putExtra("productImage", mActivity.mProductImage);
            mActivity.startActivity(intent);
        }
    }

}
