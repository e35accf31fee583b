/*
 * Caches the name and check-icon views of one contract row. Each holder belongs to either a
 * ContractAdapter or a ContractListAdapter, and the other reference is left null.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ContractViewHolder {

    final ContractAdapter adapter;

    /**
     * Contract name.
     */
    TextView nameView;
    
    /**
     * Contract check icon.
     */
    ImageView iconView;

    final ContractListAdapter outerAdapter;

    public ContractViewHolder(ContractAdapter adapter) {
        this.adapter = adapter;
        this.outerAdapter = null;
    }

    private ContractViewHolder(ContractListAdapter contractListAdapter) {
        this.adapter = null;
        this.outerAdapter = contractListAdapter;
    }

    /**
     * Package-visible route to the private constructor; the byte argument is ignored.
     */
    ContractViewHolder(ContractListAdapter contractListAdapter, byte unused) {
        this(contractListAdapter);
    }

}
