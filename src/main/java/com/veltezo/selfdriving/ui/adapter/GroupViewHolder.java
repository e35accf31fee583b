/*
 * Caches the icon and title views of one SearchExpandableAdapter group header; the adapter rebinds
 * them on every getGroupView.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder
{
    public ImageView icon;

    public TextView titleView;

    final SearchExpandableAdapter adapter;

    GroupViewHolder(SearchExpandableAdapter adapter)
    {
        this.adapter = adapter;
    }
}
