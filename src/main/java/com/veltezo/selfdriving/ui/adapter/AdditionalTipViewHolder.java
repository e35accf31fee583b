package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * The three text views of one tip row, stored as its tag.
 */
final class AdditionalTipViewHolder {

    AdditionalTipViewHolder(AdditionalTipAdapter adapter) {
        this.adapter = adapter;
    }
    
    TextView nameView;
    TextView detailView;
    TextView explainView;
    final AdditionalTipAdapter adapter;
    
}
