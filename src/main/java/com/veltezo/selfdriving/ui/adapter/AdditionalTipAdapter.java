/*
 * Lists additional tips, one row per tip, showing its insurance name, detail and explanation. The
 * list is supplied through setTips after construction; until then, or when null is passed, the
 * adapter reports zero rows. Every lookup goes through getTip, which yields null for positions
 * outside the list instead of throwing.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.onlinebook.AdditionalTip;

import java.util.List;

public final class AdditionalTipAdapter extends BaseAdapter {

    private Context context;

    private List<AdditionalTip> tips;

    public AdditionalTipAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference, without calling notifyDataSetChanged, so the caller must refresh
     * the list itself.
     */
    public void setTips(List<AdditionalTip> tips) {
        this.tips = tips;
    }

    @Override
    public int getCount() {
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Object getItem(int position) {
        return getTip(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdditionalTipViewHolder holder;
        AdditionalTip tip = getTip(position);
        if (convertView == null) {
            holder = new AdditionalTipViewHolder(this);
            convertView = View.inflate(context, R.layout.adapter_item_additional_tip, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_adapter_item_additional_tip_name);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_adapter_item_additional_tip_detail);
            holder.explainView = (TextView) convertView.findViewById(R.id.tv_adapter_item_additional_tip_explain);
            convertView.setTag(holder);
        } else {
            holder = (AdditionalTipViewHolder)convertView.getTag();
        }

        // A null tip leaves the recycled row's previous text in place.
        if (tip != null) {
            holder.nameView.setText(tip.getInsuranceName());
            holder.detailView.setText(tip.getInsuranceDetail());
            holder.explainView.setText(tip.getExplain());
        }
        return convertView;
    }

    /**
     * Checked against getCount, which is 0 for a null list; for example, position 0 of an empty or
     * null list returns null.
     */
    private AdditionalTip getTip(int position) {
        return position >= 0 && position < getCount() ? tips.get(position) : null;
    }

}
