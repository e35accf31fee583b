package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

public final class ContractViewHolder {

    /**
     * Owning adapter, fixed at construction; nameView is filled in by getView.
     */
    final ContractAdapter adapter;

    TextView nameView;

    public ContractViewHolder(ContractAdapter adapter) {
        this.adapter = adapter;
    }
}
