/*
 * Shows sub remarks, each row giving a category line and the remark content. The adapter holds no
 * Context and takes one from the parent view when binding, and getView returns null when the
 * position has no remark or the parent has no context.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.SubRemark;

import java.util.List;

public final class SubRemarkAdapter2 extends BaseAdapter {
	private List<SubRemark> remarks;
	
	/**
	 * 获取子备注
	 * 
	 * @param position
	 * @return
	 */
	private SubRemark getRemark(int position) {
		// Out-of-range positions, including any position on a null list, give null.
		return (! (position < 0 || position >= getCount()))? remarks.get(position) : null;
	}
	
	/**
	 * 设置评论数据源
	 * 
	 * @param remarks
	 */
	public void setRemarks(List<SubRemark> remarks) {
		// Does not notify the list; call notifyDataSetChanged after replacing remarks.
		this.remarks = remarks;
	}

	@Override
	public int getCount() {
		return remarks == null? 0 : remarks.size();
	}

	@Override
	public Object getItem(int position) {
		return getRemark(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		final SubRemark remark = getRemark(position);

		if (remark == null) {
			return view;
		}
		
		final Context context = parent.getContext();
		if (context == null) {
			return view;
		}

		SubRemarkViewHolder2 holder = null;
		if (convertView == null) {
			holder = new SubRemarkViewHolder2(this);
			convertView = View.inflate(parent.getContext(), R.layout.item_sub_remark_list2, null);
			holder.categoryView = (TextView) convertView.findViewById(R.id.txv_category);
			holder.contentView = (TextView) convertView.findViewById(R.id.txv_content);
			convertView.setTag(holder);
		} else {
			holder = (SubRemarkViewHolder2) convertView.getTag();
		}
		
		// The category is passed as the format argument of the category string resource.
		holder.categoryView.setText(context.getString(R.string.category, remark.getCategory()));
		holder.contentView.setText(remark.getContent());
		
		view = convertView;
		
		return view;
	}
 }
