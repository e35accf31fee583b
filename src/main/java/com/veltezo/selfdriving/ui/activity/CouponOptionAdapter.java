/*
 * Adapter for the three fixed rows of the coupons screen. Row 0 is the recharge coupon balance
 * with a charge action, row 1 the travel coupon balance with a use action, and row 2 the ordinary
 * coupon balance with no action. Each row's amount comes from the string at the same index and is
 * shown as a yuan value, with "0" for an empty entry. The action buttons get a
 * CouponOptionClickListener carrying the row's type, so clicks go back into CouponsActivity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class CouponOptionAdapter extends BaseAdapter {
    /**
     * Amounts indexed by row position; construction always leaves a non-null list, but setItems
     * replaces it with whatever list it is given.
     */
    private List<String> items;
    final CouponsActivity activity;

    private CouponOptionAdapter(CouponsActivity activity, List<String> list) {
        this.items = new ArrayList();
        this.activity = activity;
        // A null or empty argument keeps the fresh empty ArrayList, so only a non-empty caller
        // list is shared.
        if ((list != null) && (!list.isEmpty())) {
            this.items = list;
        }
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor.
     */
    CouponOptionAdapter(CouponsActivity activity, List<String> list, byte ignored) {
        this(activity, list);
    }

    public List<String> getItems() {
        return this.items;
    }

    public void setItems(List<String> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        // The row count is fixed at three regardless of the list size, matching the three cases
        // handled in getView.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Reads straight from the list, so position must be within its bounds.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply their positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is built on every call, but a recycled view replaces it with the holder
        // stored in its tag.
        CouponOptionViewHolder holder = new CouponOptionViewHolder(this, (byte) 0);
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity.mContext).inflate(R.layout.listitem_coupon_bottom, null);
            holder.icon = ((ImageView) convertView.findViewById(R.id.iv_listitem_coupon_bottom_icon));
            holder.title = ((TextView) convertView.findViewById(R.id.tv_listitem_coupon_bottom_title));
            holder.value = ((TextView) convertView.findViewById(R.id.tv_listitem_coupon_bottom_value));
            // The position tag on the value view is set only when the row view is first inflated,
            // not on reuse.
            holder.value.setTag(Integer.valueOf(position));
            holder.actionView = ((TextView) convertView.findViewById(R.id.tv_listitem_coupon_bottom_operate));
            convertView.setTag(holder);
        } else {
            holder = (CouponOptionViewHolder) convertView.getTag();
        }
        String text;
        // StringUtils.isEmpty decides the fallback; for example, an entry of "" is passed to
        // unit_yuan as "0".
        if (!StringUtils.isEmpty(this.items.get(position))) {
            text = this.items.get(position);
        } else {
            text = "0";
        }

        // Each case sets the icon, title and amount. Rows 0 and 1 show the action and attach a
        // listener carrying the same type number, and row 2 hides the action.
        switch (position) {
            case 0:
                holder.icon.setImageResource(R.drawable.coupon_icon_return_money);
                holder.title.setText(this.activity.mContext.getResources().getString(R.string.coupon_title));
                holder.value.setText(this.activity.mContext.getString(R.string.unit_yuan, text));
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setText(this.activity.getString(R.string.coupon_charge));
                holder.actionView.setOnClickListener(new CouponOptionClickListener(this.activity, 0, (byte) 0));
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.coupon_icon_travel);
                holder.title.setText(this.activity.mContext.getResources().getString(R.string.customer_travel_coupon_title));
                holder.value.setText(this.activity.mContext.getString(R.string.unit_yuan, text));
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setText(this.activity.getString(R.string.immediately_to_use));
                holder.actionView.setOnClickListener(new CouponOptionClickListener(this.activity, 1, (byte) 0));
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.coupon_icon_ordinary_payment);
                holder.title.setText(this.activity.mContext.getResources().getString(R.string.ordinary_coupon_title));
                holder.value.setText(this.activity.mContext.getString(R.string.unit_yuan, text));
                holder.actionView.setVisibility(View.GONE);
                break;
            default:
        }
        return convertView;
    }
}
