/*
 * Binds GroupMemberInfo entries to MemberListItemView rows and reuses recycled rows. Each row gets
 * a name, province and city, and a status from the sex and age values. It also gets an icon
 * background chosen from the numeric travel status, and an avatar or the default head icon. A
 * divider is set as well, and it is hidden only on the last row.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.view.MemberListItemView;
import com.veltezo.selfdriving.util.StringUtils;

/**
 *
 * adapter for member list widget.
 *
 */
public final class MemberListAdapter extends BaseItemAdapter<GroupMemberInfo> {
    public MemberListAdapter(Context context) {
            super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup root) {
        View latest = null;
        if (convertView == null) {
            latest = new MemberListItemView(context);
        } else {
            latest = convertView;
        }

        GroupMemberInfo member = getItem(position);
        if (member != null) {
            MemberListItemView cachedItemView = (MemberListItemView)latest;
            cachedItemView.setName(member.getNickName());
            cachedItemView.setDescription(member.getProvinceAndCity());
            cachedItemView.setStatus(member.getSex(), member.getAge());
            // getTravelStatus must hold an integer string such as "2"; any other text makes
            // parseInt throw NumberFormatException.
            cachedItemView.setIconBackground(Integer.parseInt(member.getTravelStatus()));
            String portrait = member.getAvatar();
            // Setting the default icon directly for an empty address also replaces any avatar left
            // on a recycled row.
            if (StringUtils.isEmpty(portrait)) {
                cachedItemView.avatarView.setImageResource(GroupChatService.HEAD_ICON_DEFAULT);
            } else {
                PicassoUtilDelegate.loadImageWithNoFade(context, portrait, null, GroupChatService.HEAD_ICON_DEFAULT, cachedItemView.avatarView);
            }
            // Both branches are needed because a recycled row keeps whatever visibility it last
            // had.
            if (position == getCount() - 1) {
                cachedItemView.dividerView.setVisibility(View.GONE);
            } else {
                cachedItemView.dividerView.setVisibility(View.VISIBLE);
            }
        }
        return latest;
    }
}
