/*
 * Binds GroupMemberInfo entries to AdminListItemView rows for a list widget, and reuses a recycled
 * row when the list passes one in. Each row gets the nickname, the sex and age pair, province and
 * city, and an avatar. The avatar is either the default head icon or the address handed to
 * PicassoUtilDelegate. A divider is also set, and it is hidden only on the last row.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.view.AdminListItemView;
import com.veltezo.selfdriving.util.StringUtils;

/**
 *
 * adapter for admin list widget.
 *
 */
public final class AdminListAdapter extends BaseItemAdapter<GroupMemberInfo> {
	public AdminListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup root) {
		View view  = null;
		// The cast below assumes that any recycled view came from this adapter, so it is an
		// AdminListItemView.
		if (convertView == null) {
			view = new AdminListItemView(context);
		} else {
			view = convertView;
		}
		
		GroupMemberInfo item = getItem(position);
		if (item != null) {
			AdminListItemView listItemView = (AdminListItemView)view;
			listItemView.setTitle(item.getNickName());
			listItemView.setUnreadCount(item.getSex(), item.getAge());
			listItemView.setDescription(item.getProvinceAndCity());
			String url = item.getAvatar();
			// An empty address sets the default icon directly, which also replaces any avatar left
			// on a recycled row.
			if (StringUtils.isEmpty(url)) {
				listItemView.icon.setImageResource(GroupChatService.HEAD_ICON_DEFAULT);
			} else {
				PicassoUtilDelegate.loadImageWithNoFade(context, url, null, GroupChatService.HEAD_ICON_DEFAULT, listItemView.icon);
			}
	
			if (position == getCount() - 1) {
				listItemView.divider.setVisibility(View.GONE);
			} else {
				listItemView.divider.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}
}
