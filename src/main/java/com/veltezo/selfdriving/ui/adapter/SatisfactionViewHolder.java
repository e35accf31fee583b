package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * View holder for the overall satisfaction item
 * 
 */
final class SatisfactionViewHolder
{
    final ReviewSectionAdapter owner;

    SatisfactionViewHolder(ReviewSectionAdapter owner)
    {
        this.owner = owner;
    }

    TextView satisfactionView;
    TextView totalView;
    /**
     * Set once the header texts are written; later binds of this view skip them.
     */
    boolean bound;
}
