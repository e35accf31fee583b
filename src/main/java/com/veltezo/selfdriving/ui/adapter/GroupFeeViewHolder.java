/*
 * Caches the views of one fee child row for GroupFeeAdapter.getChildView. type records which
 * layout was inflated: text rows fill textView and both dividers, while self fee rows fill
 * textView, priceView and descView; the rest stay null. getChildView reads only the fields that
 * match type.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * View holder
 */
final class GroupFeeViewHolder {

    private int type;

    private TextView textView;

    private View topDivider;

    private View bottomDivider;
    
    private TextView priceView;

    private TextView descView;

    int getType() {
        return type;
    }

    void setType(int type) {
        this.type = type;
    }

    TextView getTextView() {
        return textView;
    }

    void setTextView(TextView textView) {
        this.textView = textView;
    }

    View getTopDivider() {
        return topDivider;
    }

    void setTopDivider(View topDivider) {
        this.topDivider = topDivider;
    }

    View getBottomDivider() {
        return bottomDivider;
    }

    void setBottomDivider(View bottomDivider) {
        this.bottomDivider = bottomDivider;
    }
    
    TextView getPriceView() {
    	return priceView;
    }
    
    void setPriceView (TextView priceView) {
    	this.priceView = priceView;
    }
    
    TextView getDescView() {
    	return descView;
    }
    
    void setDescView(TextView descView) {
    	this.descView = descView;
    }
}
