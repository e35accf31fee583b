package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

public final class TouristViewHolder {

    /**
     * Owning adapter, set once; the views are assigned in TouristAdapter2.getView.
     */
    final TouristAdapter2 adapter;

    TextView nameView;

    TextView cellPhoneView;

    TextView paperTypeView;

    TextView paperIdView;

    public TouristViewHolder(TouristAdapter2 adapter) {
        this.adapter = adapter;
    }
}
