/*
 * Feeds province names to ProvinceActivity's list, one text row per address entry, from a list
 * that setAddresses replaces.
 */
package com.veltezo.groupchat.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.user.AddressInfo;

import java.util.List;

/**
 * 省市适配器
 */
final class ProvinceListAdapter extends BaseAdapter
{
    private List addresses;
    final ProvinceActivity activity;
    private Context context;
    
    public ProvinceListAdapter(ProvinceActivity provinceactivity,Context context2)
    {    
        activity = provinceactivity;
        context = context2;
    }

    public final AddressInfo getAddressAt(int i)
    {
        AddressInfo addressinfo;
        // Returns null for a negative index, an index past the end, or when no list is set;
        // getItem relies on this.
        if(i >= 0 && i < getCount() && addresses != null)
            addressinfo = (AddressInfo)addresses.get(i);
        else
            addressinfo = null;
        return addressinfo;
    }

    public final int getCount()
    {
        int i;
        if(addresses == null)
            i = 0;
        else
            i = addresses.size();
        return i;
    }

    public final Object getItem(int i)
    {
        return getAddressAt(i);
    }

    public final long getItemId(int i)
    {
        // The row id is just the position.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // Recycled rows are reused; new ones are inflated without a parent.
        if(view == null)
            view = LayoutInflater.from(context).inflate(0x7f030066, null);
        TextView textview = (TextView)view.findViewById(0x7f0b029d);
        String s;
        // A row with no entry shows empty text.
        if(getAddressAt(i) == null)
            s = "";
        else
            s = getAddressAt(i).getProvinceName();
        textview.setText(s);
        return view;
    }

    public final void setAddresses(List list)
    {
        // The old list is emptied in place before the new one is kept, so any other holder of that
        // list sees it empty; notifyDataSetChanged then redraws the rows.
        if(addresses != null)
            addresses.clear();
        addresses = list;
        notifyDataSetChanged();
    }
}
