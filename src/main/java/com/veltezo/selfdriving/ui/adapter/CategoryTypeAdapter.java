/*
 * Backs a list of category types in which one row is highlighted: setCategories and
 * setSelectedIndex store new state and call notifyDataSetChanged, and getView then shows each
 * name, marks the selected row with an icon and hides the divider under the last row. Rows are
 * recycled through an ItemViewHolder kept in the view's tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.weekend.CategoryTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类listview select adapter
 */
public final class CategoryTypeAdapter extends BaseAdapter {
    private List<CategoryTypes> categories = new ArrayList<CategoryTypes>(); // 品类
    private Context context;
    /**
     * Starts at 0, so the first row is marked before setSelectedIndex is called; a value outside
     * 0..count-1 marks no row.
     */
    private int selectedIndex = 0; // 选中项(高亮)

    public CategoryTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置选中项索引
     * 
     * @param selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    /**
     * 设置数据源
     * 
     * @param categories 品类列表
     */
    public void setCategories(List<CategoryTypes> categories) {
        this.categories = categories;
        // A null list is replaced by an empty one so getCount and getView never dereference null.
        if (this.categories == null) {
            this.categories = new ArrayList<CategoryTypes>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_type, null);
            holder = new ItemViewHolder(this);

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.text = (TextView) convertView.findViewById(R.id.tv_text);
            holder.divider = convertView.findViewById(R.id.dividerView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        CategoryTypes entity = categories.get(position);
        holder.text.setText(entity.getCategoryTypeName());
        // Only the last row hides its divider: with 3 categories, position 2 gets INVISIBLE, which
        // keeps the divider's space in the layout. Both branches set visibility because a recycled
        // row may carry the other state.
        if (position + 1 == categories.size()) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        if (position == selectedIndex) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
