/*
 * Holds the two text views of one ContactInfoAdapter row, together with the adapter that created
 * it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * View holder class of ContactInfoAdapter
 */
public final class ContactInfoViewHolder {

    final ContactInfoAdapter adapter;

    TextView leftView;

    TextView rightView;

    public ContactInfoViewHolder(ContactInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
