/*
 * Feeds a fixed menu of four entries, each an icon and a title taken from resources, to a list
 * view. The constructor builds the entries once, in display order, with ids 1, 0, 2 and 3, so an
 * entry's id does not match its position. getItemId returns the position, and the id is available
 * only from the MenuItem returned by getItem.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu adapter.
 * 
 * 
 */
public final class MenuAdapter extends BaseAdapter {

    private List<MenuItem> menuItems = new ArrayList<MenuItem>();

    private Context context = null;
    private LayoutInflater inflater = null;

    public MenuAdapter(Context context) {

        this.context = context;
        // The inflater is obtained once and reused for every row.
        this.inflater = LayoutInflater.from(context);

        // A new MenuItem is created for each entry, so the four list elements are distinct
        // objects.
        MenuItem item = new MenuItem(this);
        item.id = 1;
        item.title = this.context.getString(2131101477);
        item.iconRes = 2130838526;
        menuItems.add(item);
        item = new MenuItem(this);
        item.id = 0;
        item.title = this.context.getString(2131101478);
        item.iconRes = 2130838525;
        menuItems.add(item);
        item = new MenuItem(this);
        item.id = 2;
        item.title = this.context.getString(2131101480);
        item.iconRes = 2130838527;
        menuItems.add(item);
        item = new MenuItem(this);
        item.id = 3;
        item.title = this.context.getString(2131101481);
        item.iconRes = 2130838524;
        menuItems.add(item);
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check here, so an index outside 0 to 3 throws from the list.
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(2130903441, null);
            holder = new MenuViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(2131429024);
            holder.titleView = (TextView) convertView.findViewById(2131429025);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        // The icon and title are set on every bind, so a recycled row shows its new entry.
        holder.iconView.setImageResource(menuItems.get(position).iconRes);
        holder.titleView.setText(menuItems.get(position).title);
        return convertView;
    }

}
