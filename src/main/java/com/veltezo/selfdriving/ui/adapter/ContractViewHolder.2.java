package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Contract item view holder.
 *
 * 
 */
final class ContractViewHolder {

    /**
     * Contract name.
     */
    TextView nameView;
    
    /**
     * Contract check icon.
     */
    ImageView iconView;

    /**
     * Views of one contract row, stored as the row's tag.
     */
    final ContractListAdapter outerAdapter;

    private ContractViewHolder(ContractListAdapter contractListAdapter) {
        this.outerAdapter = contractListAdapter;
    }

    /**
     * The byte value is ignored; this package-visible form is the one the adapter calls, and it
     * delegates to the private constructor.
     */
    ContractViewHolder(ContractListAdapter contractListAdapter, byte unused) {
        this(contractListAdapter);
    }

}
