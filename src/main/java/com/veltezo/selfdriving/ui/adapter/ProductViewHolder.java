package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.image.RatioImageView;

/**
 *  The search results of the view tag component
 */
final class ProductViewHolder
{
    /**
     * The product image display frame
     */
    public RatioImageView imageView;
    /**
     * The product image in the upper left corner of the small logo
     */
    public ImageView badgeView;
    /**
     * The product title display frame
     */
    public TextView titleView;
    /**
     * The product brief information on the show frame
     */
    public TextView subtitleView;
    /**
     * Show the price of the product's frame
     */
    public TextView priceView;
    /**
     * Product price original frames
     */
    public TextView originalPriceView;
    /**
     * The distance between the venue free cancellation, frame
     */
    public TextView tagView;
    /**
     * Out of the product's frame
     */
    TextView dateView;
    /**
     * Tag display layout
     */
    LinearLayout tagLayout;
    /**
     * The product comment polymerization information frame
     */
    TextView countView;
    /**
     * Product rating display frame
     */
    public TextView ratingView;
}
