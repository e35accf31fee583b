/*
 * Shows the available payment channels and reports the one the user picks. setPayTypes turns each
 * PayType whose id matches a known PayMethod code into a PayOrderInfo. It reuses that object's
 * fields as display slots: the title goes into the trade number and the icon drawable id into the
 * status. getView reads those slots back, and onItemClick hands the row's PayOrderInfo to the
 * PayActionListener given at construction.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.component.pay.PayMethod;
import com.veltezo.selfdriving.component.pay.PayOrderInfo;
import com.veltezo.selfdriving.model.entity.pay.PayType;

import java.util.ArrayList;
import java.util.List;

public final class PayTypeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<PayOrderInfo> payInfos;
    private PayActionListener listener;
    private Context context;

    public PayTypeAdapter(Context context, PayActionListener l) {
        this.context = context;
        this.payInfos = new ArrayList<PayOrderInfo>();
        this.listener = l;
    }

    /**
     * Replaces the whole list and refreshes the view. Types whose id matches none of ALI, WEIXIN
     * or UNION are dropped, and the rest keep their input order. For example, ids for WEIXIN, an
     * unknown code and ALI give two rows, WEIXIN then ALI. payTypes must not be null, since it is
     * iterated directly.
     */
    public final void setPayTypes(List<PayType> payTypes) {
        this.payInfos.clear();
        for (PayType tmpType : payTypes) {
            if (PayMethod.ALI.getCode() == tmpType.getTypeId()) {
                PayOrderInfo tmpOrder = new PayOrderInfo();
                tmpOrder.setChannel(PayMethod.ALI);
                tmpOrder.setTradeNo(tmpType.getTitle());
                tmpOrder.setDescription(tmpType.getDescription());
                // The status field carries the row icon's drawable id, which getView reads back
                // through setImageResource.
                tmpOrder.setStatus(R.drawable.icon_pay_ali);
                this.payInfos.add(tmpOrder);
            } else if (PayMethod.WEIXIN.getCode() == tmpType.getTypeId()) {
                PayOrderInfo tmpOrder = new PayOrderInfo();
                tmpOrder.setChannel(PayMethod.WEIXIN);
                tmpOrder.setTradeNo(tmpType.getTitle());
                tmpOrder.setDescription(tmpType.getDescription());
                tmpOrder.setStatus(R.drawable.icon_pay_wx);
                this.payInfos.add(tmpOrder);
            } else if (PayMethod.UNION.getCode() == tmpType.getTypeId()) {
                PayOrderInfo tmpOrder = new PayOrderInfo();
                tmpOrder.setChannel(PayMethod.UNION);
                tmpOrder.setTradeNo(tmpType.getTitle());
                tmpOrder.setDescription(tmpType.getDescription());
                tmpOrder.setStatus(R.drawable.icon_union_pay);
                this.payInfos.add(tmpOrder);
            }
        }
        notifyDataSetChanged();
    }

    // AdapterView.OnItemClickListener methods delegates to a listener

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No callback is made for the invalid position or when no listener was supplied.
        if (position != AdapterView.INVALID_POSITION && this.listener != null) {
            this.listener.queryOrderInfo((PayOrderInfo) getItem(position));
        }
    }

    @Override
    public final int getCount() {
        return this.payInfos == null ? 0 : this.payInfos.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.payInfos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PayTypeViewHolder holder;
        PayOrderInfo payInfo = (PayOrderInfo) getItem(position);
        if (convertView == null) {
            holder = new PayTypeViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_pay_type, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_pay_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_pay_title);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_pay_description);
            convertView.setTag(holder);
        } else {
            holder = (PayTypeViewHolder) convertView.getTag();
        }
        // The icon, title and description are all rewritten on each bind, so a recycled row shows
        // only the current channel.
        holder.iconView.setImageResource(payInfo.getStatus());
        holder.titleView.setText(payInfo.getTradeNo());
        holder.descriptionView.setText(payInfo.getDescription());
        return convertView;
    }
}
