/*
 * Holds the view references of one tourist edit form, so TouristAdapter can rebind a recycled form
 * without looking up its children again. The package-private constructor, which TouristAdapter
 * uses, leaves adapter null.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Class for tourist view holder
 */
public final class TouristViewHolder {
    TableRow nameRow;

    TableRow paperRow;

    TableRow phoneRow;

    EditText nameEdit;

    EditText paperEdit;

    EditText phoneEdit;

    View divider;

    final TouristAdapter2 adapter;

    TextView nameView;

    TextView cellPhoneView;

    TextView paperTypeView;

    TextView paperIdView;

    TouristViewHolder() {
        this(null);
    }

    public TouristViewHolder(TouristAdapter2 adapter) {
        this.adapter = adapter;
    }
}
