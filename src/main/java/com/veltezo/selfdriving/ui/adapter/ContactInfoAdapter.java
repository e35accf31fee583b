/*
 * Shows an order's contact details as rows of title and content, each OrderDetailRow filling a
 * left and a right text view. OrderDetailAdapter builds the row list and passes it in at
 * construction, and nothing here replaces it afterwards. Rows are recycled through a
 * ContactInfoViewHolder kept in the view's tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

import java.util.List;

/**
 * 就近游 订单详细-联系人信息适配器
 * */
public final class ContactInfoAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetailRow> contactInfo;

    public ContactInfoAdapter(Context context, List<OrderDetailRow> contactInfo) {
        this.context = context;
        this.contactInfo = contactInfo;
    }

    @Override
    public int getCount() {
        return contactInfo == null ? 0 : contactInfo.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard here, but getCount returns 0 for a null list, so the list view
        // never asks for an item in that case.
        return contactInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactInfoViewHolder mContactInfoViewHolder;
        OrderDetailRow mContactBean = (OrderDetailRow) getItem(position);
        if (convertView == null) {
            mContactInfoViewHolder = new ContactInfoViewHolder(this);
            // Inflated with a null root, so the inflater applies no parent layout params to the
            // row's root view.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_contact_item, null);
            mContactInfoViewHolder.leftView = (TextView) convertView.findViewById(R.id.order_info_item_left);
            mContactInfoViewHolder.rightView = (TextView) convertView.findViewById(R.id.order_info_item_right);
            convertView.setTag(mContactInfoViewHolder);
        } else {
            mContactInfoViewHolder = (ContactInfoViewHolder) convertView.getTag();
        }
        mContactInfoViewHolder.leftView.setText(mContactBean.getTitle());
        mContactInfoViewHolder.rightView.setText(mContactBean.getContent());
        return convertView;
    }

}
