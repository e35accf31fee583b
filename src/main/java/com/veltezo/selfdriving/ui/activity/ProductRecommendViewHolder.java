/*
 * Caches the views bindProductRecommendInfo switches between: one plain summary text, or a titled
 * block joining all recommendation summaries.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.TextView;

public class ProductRecommendViewHolder {
    final ProductDetailBaseActivity activity;
    
    protected ProductRecommendViewHolder(ProductDetailBaseActivity activity){
        this.activity = activity;
    }
    
    TextView recommendContentOld;
    
    View recommendation;
    
    TextView recommendTitle;
    
    TextView recommendContent;
}
