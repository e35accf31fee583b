package com.veltezo.selfdriving.ui.fragment;

import android.view.View;

import com.veltezo.selfdriving.image.RatioImageView;

/**
 * The constructor sets only fragment; closeButton, image and container stay null until assigned
 * elsewhere.
 */
final class DestinationListViewHolder {

    final DestinationListFragment fragment;

    View closeButton;

    RatioImageView image;

    View container;

    private DestinationListViewHolder(DestinationListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is never read.
     */
    DestinationListViewHolder(DestinationListFragment fragment, byte unused) {
        this(fragment);
    }
}
