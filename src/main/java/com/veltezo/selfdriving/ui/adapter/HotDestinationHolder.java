/*
 * Caches a hot destination row's image, name text and name container for DestinationAdapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 热门目的地的holder
 */
final class HotDestinationHolder {

    ImageView image;
    TextView nameView;
    View container;
}
