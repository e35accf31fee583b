/*
 * Holds the three start-date views that bindProductDateInfo looks up once and then keeps as the
 * date layout's tag for reuse.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.TextView;

public class ProductDateViewHolder {
    final ProductDetailBaseActivity activity;
    
    protected ProductDateViewHolder(ProductDetailBaseActivity activity){
        this.activity = activity;
    }
    
    TextView startDateTitle;
    
    TextView startDateContent;
    
    TextView startDatePrice;
}
