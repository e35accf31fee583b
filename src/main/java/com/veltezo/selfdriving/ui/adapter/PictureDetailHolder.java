/*
 * Caches the views of one picture detail page for PicturePagerAdapter: the content root, title,
 * scroll container, and price, date and rating text. Outside this class only the two-argument
 * constructor can be called.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * ViewHolder class used by PicturePagerAdapter
 */
final class PictureDetailHolder {

    final PicturePagerAdapter adapter;

    View contentView;

    TextView titleView;

    ScrollView scrollView;

    TextView priceView;

    TextView dateView;

    TextView ratingView;

    private PictureDetailHolder(PicturePagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PictureDetailHolder(PicturePagerAdapter adapter, byte b) {
        this(adapter);
    }
}
