/*
 * Plain holder for one order detail row's container, image and divider. It keeps a reference to
 * the order detail activity but never reads it.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.image.RatioImageView;

final class OrderDetailViewHolder
{
    private OrderDetailActivity mActivity;

    OrderDetailViewHolder(OrderDetailActivity orderDetailActivity)
    {
        this.mActivity = orderDetailActivity;
    }

    View container;
    RatioImageView imageView;
    View divider;
}
