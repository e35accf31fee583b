/*
 * Holds the row containers and text views of one ItemListAdapter row, so getView can rebind a
 * recycled row from its tag without searching the layout again.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

final class ViewHolder {

    View primaryRow;
    TextView primaryText;
    TextView detailText;
    View secondaryRow;
    TextView secondaryText;
    View actionRow;
    TextView actionText;
    final ItemListAdapter adapter;

    private ViewHolder(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    ViewHolder(ItemListAdapter adapter, byte unusedMarker) {
        this(adapter);
    }
}
