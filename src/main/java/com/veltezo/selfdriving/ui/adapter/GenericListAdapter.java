/*
 * Adapts a list of items of any type to a list view by handing row building to a ViewBinder, which
 * receives the recycled view, the position and the item. setItems only replaces the list and sends
 * no change notice, so callers refresh the list themselves after calling it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的ListAdapter类
 *
 * @param <T> 对象类
 */
public class GenericListAdapter<T> extends BaseAdapter {
    /**
     * 使用的item列表
     */
    private List<T> items;

    /**
     * 通过item构建View的接口
     */
    private ViewBinder<T> viewBinder;

    /**
     * 构造函数
     *
     * @param binder 通过item构建View的接口
     */
    public GenericListAdapter(ViewBinder<T> binder) {
        viewBinder = binder;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, such as -1 or one equal to the list size, yield null instead of
        // throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        if (item == null || viewBinder == null) {
            return null;
        }

        return viewBinder.getBindView(convertView, position, item);
    }

}
