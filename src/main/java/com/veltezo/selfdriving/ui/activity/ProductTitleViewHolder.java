/*
 * Caches title and price views for bindProductTitleInfo, which keeps it as the layout's tag; the
 * original price and its cancel divider are hidden when prices match.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.TextView;

public class ProductTitleViewHolder {

    final ProductDetailBaseActivity activity;
    
    protected ProductTitleViewHolder(ProductDetailBaseActivity activity){
        this.activity = activity;
    }
    
    TextView productTitleView;
    
    TextView productSubTitleView;
    
    TextView preferentialTypeView;
    
    TextView preferentialPriceView;
    
    TextView originalPriceView;
    
    View originalPriceCancelDivider;
}
