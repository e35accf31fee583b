/*
 * Binds GroupMemberInfo entries to IconTextView rows that show only the nickname and the avatar,
 * and reuses recycled rows when given. An empty avatar address sets the default head icon
 * directly. Otherwise the address and that icon go to PicassoUtilDelegate.loadImageWithNoFade.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.view.IconTextView;
import com.veltezo.selfdriving.util.StringUtils;

/**
 *
 * simple adapter for member menu list widget.
 *
 */
public final class SimpleMemberAdapter extends BaseItemAdapter<GroupMemberInfo> {
    public SimpleMemberAdapter(Context context) {
            super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup root) {
        View cur = null;
        if (convertView == null) {
            // A row is created only when nothing is recycled, and the cast below assumes any
            // recycled view is an IconTextView.
            cur = new IconTextView(context);
        } else {
            cur = convertView;
        }

        GroupMemberInfo member = getItem(position);
        if (member != null) {
            IconTextView stv = (IconTextView)cur;
            stv.label.setText(member.getNickName());
            String url = member.getAvatar();
            // Setting the icon in both branches keeps a recycled row from showing the previous
            // member's avatar.
            if (StringUtils.isEmpty(url)) {
                stv.icon.setImageResource(GroupChatService.HEAD_ICON_DEFAULT);
            } else {
                PicassoUtilDelegate.loadImageWithNoFade(context, url, null, GroupChatService.HEAD_ICON_DEFAULT, stv.icon);
            }
        }
        return cur;
    }
}
