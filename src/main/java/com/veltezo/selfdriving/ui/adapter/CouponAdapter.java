/*
 * Shows a list of CouponInfo entries in rows of the coupon item layout, each row with code,
 * password, validity, price, owner state and an action view. setCoupons stores the list without
 * notifying, so the caller has to refresh the list afterwards. setListener supplies the receiver
 * that CouponClickListener calls when a live coupon's action is clicked. Row views are cached in a
 * CouponViewHolder that is kept as the view tag and reused for recycled rows.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.CouponInfo;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * BaseAdapter of coupons
 */
public final class CouponAdapter extends BaseAdapter {
    
    private Context context;
    
    /**
     * Null until setCoupons is called; every read goes through getCount, which treats null as an
     * empty list.
     */
    private List<CouponInfo> coupons;
    
    /**
     * Package-private so that CouponClickListener can read it at click time; while it is null,
     * clicks do nothing.
     */
    CouponReceiveListener listener;

    public CouponAdapter(Context context) {
        this.context = context;
    }
    
    public void setListener(CouponReceiveListener listener) {
        this.listener = listener;
    }
    
    public void setCoupons(List<CouponInfo> coupons) {
        this.coupons = coupons;
    }
    
    @Override
    public int getCount() {
        return (coupons == null ? 0 : coupons.size());
    }
    
    private CouponInfo getCoupon(int position){
        // The bounds check turns an out-of-range position into null instead of throwing, e.g.
        // position 3 with 3 coupons.
        if(position >= 0 && position < getCount()){
            return coupons.get(position);  
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, and -1 marks a position outside the list.
        if (position >= 0 && position < getCount()) {
            return position;
        }
        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CouponViewHolder holder;
        // Only a newly inflated row looks up its children; a recycled row reuses the holder from
        // its tag, so the tag has to be set before the view is returned.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_coupon_justview_item, null);
            holder = new CouponViewHolder(CouponAdapter.this);
            
            holder.codeText = (TextView) view.findViewById(R.id.tv_coupon_code);
            holder.passwordText = (TextView) view.findViewById(R.id.tv_coupon_password);
            holder.validityText = (TextView) view.findViewById(R.id.tv_coupon_vildity);
            holder.priceText = (TextView) view.findViewById(R.id.tv_coupon_price);
            holder.ownerText = (TextView) view.findViewById(R.id.tv_coupon_owner);
            holder.actionText = (TextView) view.findViewById(R.id.tv_coupon_action);
            
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }

        CouponInfo coupon = getCoupon(position);
        if (coupon != null) {
            String priceStr = context.getString(R.string.coupon_price, coupon.getPrice());
            // Create a SpannableString for text style, using font size 24 for part of the price text
            SpannableString spannableStr = new SpannableString(priceStr);
            // The span size is in dip because the second argument is true. The span runs from one
            // before the first bound returned by AppUtils.findSpanBound to the second bound, and
            // it is inclusive at both ends, so text inserted at either edge also takes the size.
            spannableStr.setSpan(new AbsoluteSizeSpan(24, true), AppUtils.findSpanBound(priceStr, 0, true) - 1,
                    AppUtils.findSpanBound(priceStr, 0, false), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.priceText.setText(spannableStr);
            holder.codeText.setText(String.valueOf(coupon.getCouponId()));
            // When StringUtils.isEmpty reports the password empty, an empty string is shown in its
            // place.
            holder.passwordText.setText(
                    StringUtils.isEmpty(coupon.getPassword()) ? "" : coupon.getPassword());
            
            // A coupon that already has an owner hides the action view; an unowned coupon shows it
            // so that it can be received.
            if(coupon.getHasOwner()){
                holder.ownerText.setText(R.string.action_coupon_received);
                holder.actionText.setVisibility(View.GONE);
            } else {
                holder.ownerText.setText(R.string.action_coupon_not_received);
                holder.actionText.setVisibility(View.VISIBLE);
            }
            
            // An overdue coupon shows the overdue text instead of its validity term, and an
            // unowned overdue coupon also gets a disabled action labelled overdue. A live coupon
            // re-enables the action and binds a new listener to this coupon on every bind, because
            // the row may be recycled from another position.
            if (coupon.getHasOverDue()) {
                holder.validityText.setText(R.string.coupon_actionbar_overdue);
                if (!coupon.getHasOwner()) {
                    holder.actionText.setText(R.string.coupon_actionbar_overdue);
                    holder.actionText.setEnabled(false);
                }
            } else {
                holder.validityText.setText(
                        StringUtils.isEmpty(coupon.getValidityTerm()) ? "" : coupon.getValidityTerm());
                holder.actionText.setText(R.string.coupon_actionbar_alive);
                holder.actionText.setEnabled(true);
                holder.actionText.setOnClickListener(new CouponClickListener(CouponAdapter.this, coupon));
            }        
        }
        
        return view;
    }

}
