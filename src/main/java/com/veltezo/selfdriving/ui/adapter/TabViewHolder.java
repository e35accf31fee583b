/*
 * Caches a destination tab row's name, background and divider views so that restyling skips
 * lookups.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * TabViewHolder
 *
 */
final class TabViewHolder {

    TextView nameView;
    View backgroundView;
    View dividerView;
}
