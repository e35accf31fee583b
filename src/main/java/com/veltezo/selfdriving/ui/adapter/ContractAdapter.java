/*
 * Lists contracts by name and, as the list's item click listener, opens a clicked contract's
 * content URL with the app key appended as a uid parameter. The list and context are kept as
 * given, and a null list shows no rows. Because getItem checks bounds, a click outside the list
 * does nothing.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.model.entity.orderdetail.Contract;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public final class ContractAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<Contract> contracts;
    private Context context;

    public ContractAdapter(Context c, List<Contract> list) {
        this.context = c;
        this.contracts = list;
    }


    // AdapterView.OnItemClickListener method opens the contract content

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contract contract = (Contract) getItem(position);
        if (contract != null && !StringUtils.isEmpty(contract.getContractContentUrl())) {
            // The key is appended with a leading ampersand, so a content URL ending in ?id=7
            // becomes one ending in ?id=7&uid= followed by AppSettings.getAppKey().
            StringBuilder url = new StringBuilder(contract.getContractContentUrl())
                    .append("&uid=" + AppSettings.getAppKey());
            AppUtils.openUrl(this.context, url.toString());
        }
    }

    // BaseAdapter methods

    @Override
    public final int getCount() {
        return this.contracts == null ? 0 : this.contracts.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for negative or too-large positions instead of throwing, and onItemClick
        // relies on that null.
        return position >= 0 && position < getCount() ? this.contracts.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContractViewHolder holder;
        Contract contract = (Contract) getItem(position);
        // Only new rows are inflated and get a holder stored in their tag; recycled rows reuse the
        // holder found there.
        if (convertView == null) {
            holder = new ContractViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_deal_file, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_deal_file_name);
            convertView.setTag(holder);
        } else {
            holder = (ContractViewHolder) convertView.getTag();
        }
        holder.nameView.setText(contract.getContractName());
        return convertView;
    }
}
