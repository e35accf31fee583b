/*
 * Caches the product header's image, start city with its divider, distance and satisfaction views;
 * bindProductHeaderInfo fills it once and keeps it as the header's tag.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.image.RatioImageView;

public class ProductHeaderViewHolder {
    final ProductDetailBaseActivity activity;
    
    protected ProductHeaderViewHolder(ProductDetailBaseActivity activity){
        this.activity = activity;
    }
    
    RatioImageView productHeaderImageView;
    
    TextView startCityView;
    
    View dividerLineView;
    
    TextView distanceView;
    
    TextView satisfactionView;
}
