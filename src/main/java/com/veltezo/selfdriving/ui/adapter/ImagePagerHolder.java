/*
 * Holds the photo view, the title text and the count text of one ImagePagerAdapter page, so that a
 * page can be refilled without looking its views up again.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

import com.veltezo.selfdriving.ui.customview.LoadablePhotoView;

/**
 * Holder of each photo item
 */
final class ImagePagerHolder {

    final ImagePagerAdapter outerAdapter;

    LoadablePhotoView photoView;
    TextView titleText;
    TextView countText;

    private ImagePagerHolder(ImagePagerAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    ImagePagerHolder(ImagePagerAdapter outerAdapter, byte marker) {
        this(outerAdapter);
    }
}
