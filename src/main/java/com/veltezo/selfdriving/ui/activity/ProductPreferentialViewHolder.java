/*
 * Caches the views of the promotions and cashback block so bindProductPreferentialInfo looks them
 * up only once; the holder is stored as the layout's tag and also as keyed tags on the two
 * clickable rows, so onClick can toggle their description and dialog icon.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductPreferentialViewHolder {

    final ProductDetailBaseActivity activity;
    
    protected ProductPreferentialViewHolder(ProductDetailBaseActivity activity){
        this.activity = activity;
    }
    
    View preferentialLayout;

    TextView mobilePreferentialTitle;

    TextView mobilePreferentialView;

    TextView couponPreferentialView;

    ImageView preferentialDialogView;
    
    ImageView preferentialImageView;
    
    TextView preferentialDesc;
    
    View cashBackLayout;
    
    TextView cashBackTitle;
    
    TextView cashAndCouponBackView;
    
    ImageView cashBackDialogView;
    
    ImageView cashBackImageView;
    
    TextView cashBackDesc;
    
    TextView preferentialNoInfoTips;
}
