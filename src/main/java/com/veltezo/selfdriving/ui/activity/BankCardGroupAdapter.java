/*
 * List adapter that shows bank cards grouped by card type. Each row has a title and a nested
 * ListView fed by a fresh BankCardListAdapter, which also handles clicks on the cards. setGroups
 * filters the groups, so only groups with at least one card become rows. getCount, getItem and
 * getView all read that filtered list.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.bankcard.BankCardDetailInfo;
import com.veltezo.selfdriving.model.entity.bankcard.BankCardListItemInfo;

import java.util.ArrayList;
import java.util.List;

final class BankCardGroupAdapter extends BaseAdapter {
	final BankCardListActivity activity;
	private Context context;
	private List<BankCardListItemInfo> groups = new ArrayList<BankCardListItemInfo>();

	public BankCardGroupAdapter(BankCardListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Returns null for an out-of-range position instead of throwing.
	 */
	private BankCardListItemInfo getGroup(int position) {
		return position >= 0 && position < getCount() ? groups.get(position) : null;
	}

	/**
	 * A null argument replaces the list with an empty one. Otherwise the current list is cleared
	 * and refilled, skipping groups whose card list is null or empty; for example, three groups
	 * with 2, 0 and 1 cards give a count of 2. Nothing is refreshed here, so callers must notify
	 * the adapter for the change to show.
	 */
	public final void setGroups(List<BankCardListItemInfo> groups) {
		if (groups == null) {
			this.groups = new ArrayList<BankCardListItemInfo>();
		} else {
			this.groups.clear();
			for (BankCardListItemInfo group : groups) {
				List<BankCardDetailInfo> cards = group.getBankCardDetailList();
				if (cards != null && !cards.isEmpty()) {
					this.groups.add(group);
				}
			}
		}
	}

	@Override
	public final int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public final Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BankCardListItemInfo group = getGroup(position);
		
        // A new holder is built on each call, but it is kept only when a view is inflated; a
        // recycled view brings its own holder from its tag.
        BankCardGroupViewHolder holder = new BankCardGroupViewHolder(this, (byte) 0);
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.list_item_bank_card_group, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.detailListView = (ListView)convertView.findViewById(R.id.lv_card_detail_list);
			convertView.setTag(holder);
		} else {
			holder = (BankCardGroupViewHolder) convertView.getTag();
		}

		if (group != null) {
			holder.titleView.setText(group.getCardTypeDesc());
			// A new inner adapter is created on each bind so the nested list shows this group's
			// cards and card type; the same adapter also serves as the item click listener.
			BankCardListAdapter adapter = new BankCardListAdapter(activity, context);
			adapter.setData(group.getBankCardDetailList(), group.getCardType());
			holder.detailListView.setAdapter(adapter);
			holder.detailListView.setOnItemClickListener(adapter);
			adapter.notifyDataSetChanged();
		}
		
		return convertView;
	}

}
