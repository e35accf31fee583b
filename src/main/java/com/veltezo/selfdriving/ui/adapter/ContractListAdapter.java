/*
 * Lists an order's contracts by name, and when a row is tapped it opens
 * SignOrderContractContentActivity for that contract. Only the type of a contract's first item
 * decides the intent extras. Type 5 sends text, types 3 and 4 send web view content under
 * different keys, type 2 sends a file plus optional image list, and other types do nothing.
 * Contracts arrive through setContracts, which may pass null; getCount and getContractAt then
 * treat the list as empty.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.order.ContractItem;
import com.veltezo.selfdriving.model.entity.order.SignOrderContracts;
import com.veltezo.selfdriving.ui.activity.SignOrderContractContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract list view adapter.
 *
 */
public final class ContractListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private List<SignOrderContracts> contracts;

    /**
     * No list is set here, so the adapter reports zero rows until setContracts is called.
     */
    public ContractListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Bounds come from getCount, which is 0 for a null list, so this returns null rather than
     * indexing a missing list.
     */
    private SignOrderContracts getContractAt(int position) {
        return (position < 0 || position >= getCount()) ? null : contracts.get(position);
    }

    public void setContracts(List<SignOrderContracts> contracts) {
        this.contracts = contracts;
    }

    @Override
    public int getCount() {
        return contracts == null ? 0 : contracts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContractAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignOrderContracts NewContract = getContractAt(position);

        // A holder is built on every call but is only kept when a new row is inflated. For a
        // recycled row it is replaced by the holder stored in the view's tag.
        ContractViewHolder holder = new ContractViewHolder(this, (byte) 0);

        // A position with no contract returns no view at all.
        if (NewContract == null) {
            return null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130903249, null);

            holder.nameView = (TextView) convertView.findViewById(2131428384);
            holder.iconView = (ImageView) convertView.findViewById(2131428385);

            convertView.setTag(holder);
        } else {
            holder = (ContractViewHolder) convertView.getTag();
        }

        holder.nameView.setText(NewContract.getContractName());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // A tap is ignored without notice if there is no contract at the position, the contract
        // has no items, or its first item is null.
        SignOrderContracts NewContract = getContractAt(position);
        if (NewContract == null || NewContract == null) {
            return;
        }
        String contractName = NewContract.getContractName();
        List<ContractItem> items = NewContract.getContractItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        // The display mode depends only on the first item's type. Later items matter only in the
        // file case.
        ContractItem item = items.get(0);
        if (item == null) {
            return;
        }

        // Every branch that starts the activity uses FLAG_ACTIVITY_NEW_TASK, which lets a
        // non-activity context launch it, and FLAG_ACTIVITY_CLEAR_TOP, which drops activities
        // above an existing instance. Any other type, including 1, does nothing.
        switch (item.getContractItemType()) {
        case 5:
            intent = new Intent(context, SignOrderContractContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Text mode sends the first item's content as the body and the contract name as the
            // title.
            intent.putExtra("contracts_text", items.get(0).getContractItem());
            intent.putExtra("contracts_title", contractName);
            intent.putExtra("contracts_type", "contracts_type_text");
            context.startActivity(intent);
            break;
        case 3:
            intent = new Intent(context, SignOrderContractContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Types 3 and 4 both select web view mode. They differ only in the extra key that
            // carries the item content: contracts_h5_url here, contracts_h5_data for type 4.
            intent.putExtra("contracts_h5_url", item.getContractItem());
            intent.putExtra("contracts_title", contractName);
            intent.putExtra("contracts_type", "contracts_type_webview");
            context.startActivity(intent);
            break;
        case 4:
            intent = new Intent(context, SignOrderContractContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("contracts_h5_data", items.get(0).getContractItem());
            intent.putExtra("contracts_title", NewContract.getContractName());
            intent.putExtra("contracts_type", "contracts_type_webview");
            context.startActivity(intent);
            break;
        case 2:
            intent = new Intent(context, SignOrderContractContentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // File mode sends the item content under the pdf name key and the item's file name
            // under the pdf title key, and adds contracts_title further down.
            intent.putExtra("contracts_pdf_name", item.getContractItem());
            intent.putExtra("contracts_pdf_title", item.getContractFileName());
            intent.putExtra("contracts_type", "contracts_type_file");
            // The image list is built only when a second, non-null item exists, and it collects
            // the content of every type-1 item in list order. Items of types [2, 1, 1] send two
            // entries, while a lone type-2 item adds no image extra.
            if (items.size() >= 2 && items.get(1) != null) {
                ArrayList<String> arrayList = new ArrayList<String>();
                for (ContractItem contractItem : items) {
                    if (contractItem.getContractItemType() == 1) {
                        arrayList.add(contractItem.getContractItem());
                    }
                }
                intent.putStringArrayListExtra("contracts_image_url", arrayList);
            }
            intent.putExtra("contracts_title", contractName);
            context.startActivity(intent);
            break;
        default:
            break;
        }
    }

}
