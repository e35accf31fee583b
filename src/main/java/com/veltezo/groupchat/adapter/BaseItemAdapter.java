/*
 * Holds the item list shared by the list adapters and answers count, item and id lookups, so
 * subclasses supply only getView.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * common base adapter for list or grid views.
 *
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
	protected Context context;
	List<T> items = new ArrayList<T>();
	
	public BaseItemAdapter(Context context) {
		super();
		this.context = context;
	}

	public final void setItems(List<T> items) {
		if (items == null) {
			this.items = new ArrayList<T>();
		} else {
			// The caller's list is kept, not copied, so later changes to it show once the adapter
			// is notified.
			this.items = items;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// Positions at or past the end give null, which each subclass's getView checks before
		// binding.
		return position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
