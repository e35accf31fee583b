/*
 * Groups a divider, a ratio image and a root view for the order detail activity; all three start
 * null until they are assigned from outside.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.image.RatioImageView;

final class CeoOrderDetailViewHolder {
    View divider;
    RatioImageView imageView;
    View rootView;
    final CeoOrderDetailActivity activity;

    private CeoOrderDetailViewHolder(CeoOrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only delegates to the private
     * one.
     */
    CeoOrderDetailViewHolder(CeoOrderDetailActivity activity, byte ignored) {
        this(activity);
    }
}
