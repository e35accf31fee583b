/*
 * Shows one tourist per row: the name, an optional cell phone, and an optional paper type with
 * paper id. Row views are cached in a TouristViewHolder kept in the row tag. Every bind resets
 * visibility so that recycled rows match the current tourist. A null list gives zero rows.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.orderdetail.Tourists;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public final class TouristAdapter2 extends BaseAdapter {
    private List<Tourists> tourists;

    private Context context;


    public TouristAdapter2(Context c, List<Tourists> list) {
        this.context = c;
        this.tourists = list;
    }

    @Override
    public final int getCount() {
        return this.tourists == null ? 0 : this.tourists.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.tourists.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TouristViewHolder holder;
        Tourists tourist = (Tourists) getItem(position);
        if (convertView == null) {
            holder = new TouristViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_tourist_book, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_tourist_name);
            holder.paperTypeView = (TextView) convertView.findViewById(R.id.tv_tourist_paper_type);
            holder.cellPhoneView = (TextView) convertView.findViewById(R.id.tv_tourist_cell_phone);
            holder.paperIdView = (TextView) convertView.findViewById(R.id.tv_tourist_paper_id);
            convertView.setTag(holder);
        } else {
            holder = (TouristViewHolder) convertView.getTag();
        }
        holder.nameView.setText(tourist.getName());

        // An empty phone makes its view INVISIBLE, which keeps its space in the layout, whereas
        // the paper views below use GONE and collapse.
        if (!StringUtils.isEmpty(tourist.getCellPhone())) {
            holder.cellPhoneView.setVisibility(View.VISIBLE);
            // The phone is inserted into cell_phone_text_pattern rather than shown as is.
            holder.cellPhoneView.setText(this.context.getString(R.string.cell_phone_text_pattern, tourist.getCellPhone()));
        } else {
            holder.cellPhoneView.setVisibility(View.INVISIBLE);
        }

        // The paper type and id are shown or hidden together, decided by the id alone; the type is
        // formatted into its pattern even when it is empty.
        if (!StringUtils.isEmpty(tourist.getPaperId())) {
            // update visibility
            holder.paperTypeView.setVisibility(View.VISIBLE);
            holder.paperIdView.setVisibility(View.VISIBLE);
            // update value
            holder.paperTypeView.setText(this.context.getString(R.string.paper_type_text_pattern, tourist.getPaperType()));
            holder.paperIdView.setText(tourist.getPaperId());
        } else {
            holder.paperTypeView.setVisibility(View.GONE);
            holder.paperIdView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
