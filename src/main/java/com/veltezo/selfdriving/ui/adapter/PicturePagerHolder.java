/*
 * Holds the views of one picture pager page, so that PicturePagerAdapter finds them once and
 * ScrollResetRunnable can reach them through the adapter's holder.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of the picture pager page, found once by PicturePagerAdapter.initHolder.
 */
final class PicturePagerHolder {

    final PicturePagerAdapter adapter;

    TextView countText;

    TextView titleText;

    TextView nameText;

    TextView descriptionText;

    View pictureContainer;

    /**
     * ScrollResetRunnable scrolls this view back to its top, and does nothing while it is still
     * null.
     */
    ScrollView scrollView;

    private PicturePagerHolder(PicturePagerAdapter adapter) {
        this.adapter = adapter;
    }

    PicturePagerHolder(PicturePagerAdapter adapter, byte b) {
        this(adapter);
    }
}
