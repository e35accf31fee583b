package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.image.RatioImageView;

/**
 * product card holder
 *
 */
public final class ProductCardHolder {
    /**
     * Filled by ProductCardViewBuilder and kept as the view's default tag; subtitle is looked up
     * but never written there.
     */
    public RatioImageView image;
    public TextView subtitle;
    public TextView title;
    // 当前价格
    public TextView price;
    // 原价
    public TextView originalPrice;
    // 标签
    TextView activityTag;
    public ImageView niuLineIcon;
    public ImageView distanceIcon;

    public TextView travelCount;
    public TextView satisfaction;
    //距离
    public TextView distance;
}
