/*
 * Shows group rows in one of two modes and routes taps on them. In interest mode each row shows
 * counts parsed from the comma-separated nickname text and has a follow button wired to
 * AttentionClickListener. In the other mode the notice text depends on the getSex value and on
 * alternateText. Each bound row is tagged with a GroupSimpleInfo, and onClick reads it to open the
 * interest chat, the message history or the group chat screen. attentionProcessor is shared with
 * AttentionClickListener, which creates it on first use.
 */
package com.veltezo.groupchat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.activity.GroupChatChannelListActivity;
import com.veltezo.groupchat.activity.GroupChattingActivity;
import com.veltezo.groupchat.activity.InterestGroupChattingActivity;
import com.veltezo.groupchat.activity.MessageHistoryActivity;
import com.veltezo.groupchat.api.AttentionProcessor;
import com.veltezo.groupchat.entity.GroupSessionInfo;
import com.veltezo.groupchat.model.GroupSimpleInfo;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.view.GroupInfoView;
import com.veltezo.selfdriving.util.StringUtils;

/**
 *
 * adapter for group info item views.
 *
 */
public final class GroupInfoAdapter extends BaseItemAdapter<GroupSessionInfo> implements View.OnClickListener {
    private boolean interestMode;
    private boolean alternateText = false;
    private String selfIntro = null;
    private Activity activity = null;
    AttentionProcessor attentionProcessor;
    
	public GroupInfoAdapter(Context context, boolean interestMode) {
		super(context);
		this.interestMode = interestMode;
	}
	
	/**
	 * When a plain group row is opened, this activity is cast to GroupChatChannelListActivity, so
	 * it must be of that type before such a click.
	 */
	public final void setActivityAndIntro(Activity activity, String self) {
		selfIntro = self;
		this.activity = activity;
	}

	/**
	 * @param at 设置是否需要对界面上的描述信息进行交替显示
	 */
	public final void setAlternateText(boolean at) {
		alternateText = at;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup root) {
		View cached = null;
		if (convertView == null) {
			cached = new GroupInfoView(context);
		} else {
			cached = convertView;
		}
		
		GroupSessionInfo item = getItem(position);
		if (item != null) {
			GroupInfoView groupInfoView = (GroupInfoView)cached;
			groupInfoView.setName(item.getUserIdentity());
			// Clearing first keeps a recycled row from showing the previous group's avatar while
			// the new one loads from the getSessionId value.
			groupInfoView.avatarView.setImageBitmap(null);
			groupInfoView.setBadgeCount(item.getAge());
			PicassoUtilDelegate.loadImageWithNoFade(context, item.getSessionId(), null, GroupChatService.HEAD_ICON_DEFAULT, groupInfoView.avatarView);
			groupInfoView.setTag(item.getAvatar());
			String[] parts = null;
			String partPat = ",";
			String noticeText = "";
			if (interestMode) {
				// Interest rows expect at least four comma-separated integers, for example
				// "3,1,2,0". The notice uses parts 0 and 2 ("3" and "2"), and all four become the
				// counts further down.
				parts = item.getNickName().split(partPat);
				noticeText = context.getString(2131100436, parts[0], parts[2]);
				groupInfoView.setNotice(noticeText);
				groupInfoView.arrowView.setVisibility(View.VISIBLE);
				groupInfoView.memberCountView.setVisibility(View.VISIBLE);
				// The label follows isSelected, so it flips after InterestToggleCallback updates
				// the group and refreshes the list.
				groupInfoView.memberCountView.setText(item.isSelected() ? context.getString(2131100265) : context.getString(2131100461));
				groupInfoView.memberCountView.setOnClickListener(new AttentionClickListener(this, item, groupInfoView));
			} else {
				// Plain rows have no count text, so all four counts below parse as 0.
				parts = new String[] {"0", "0", "0", "0"};
				// A positive getSex value shows either the nickname text, when alternateText is
				// set, or that value itself. The values 0 and -1 each pick their own text, and
				// lower values leave the notice as it was.
				if (item.getSex() > 0) {
					if (alternateText) {
						groupInfoView.setNotice(context.getString(2131100319, item.getNickName()));
					} else {
						groupInfoView.setNotice(context.getString(2131100307, item.getSex()));
					}
				} else if (item.getSex() == 0) {
					groupInfoView.setNotice(context.getString(2131100306));
				} else if (item.getSex() == -1) {
					groupInfoView.setNotice(context.getString(2131100319, item.getNickName()));
				}
				groupInfoView.arrowView.setVisibility(View.GONE);
				groupInfoView.memberCountView.setVisibility(View.GONE);
			}
			
			// Only the last row hides the divider; every other row shows it.
			if (position == getCount() - 1) {
				groupInfoView.dividerView.setVisibility(View.GONE);
			} else {
				groupInfoView.dividerView.setVisibility(View.VISIBLE);
			}
			groupInfoView.setOnClickListener(this);
			
			// This info replaces the avatar tag set above, and it is what onClick reads from the
			// tapped row.
			GroupSimpleInfo info = new GroupSimpleInfo();
			info.setGroupId(item.getJoinTime());
			info.setGroupName(item.getUserIdentity());
			info.setGroupDesc(item.getSignature());
			info.setOnlineCount(Integer.parseInt(parts[0]));
			info.setPlanningCount(Integer.parseInt(parts[1]));
			info.setPlayingCount(Integer.parseInt(parts[2]));
			info.setBackCount(Integer.parseInt(parts[3]));
			info.setIsCared(item.isSelected());
			
			cached.setTag(info);
		}
		return cached;
	}

	@Override
	public final void onClick(View view) {
		if (view == null) {
			return;
		}
		// Assumes the tag is the GroupSimpleInfo set in getView.
		GroupSimpleInfo info = (GroupSimpleInfo)view.getTag();
		Intent intent = null;
		if (interestMode) {
			// Only a followed interest group opens; any other group gets a toast.
			if (info.getIsCared()) {
				intent = new Intent(context, InterestGroupChattingActivity.class);
				intent.putExtra("intent_group_id", info);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				Toast.makeText(context, context.getString(2131100463), Toast.LENGTH_SHORT).show();
			}
		} else if (alternateText) {
			// the ended groups' section: their history, read-only
			intent = new Intent(context, MessageHistoryActivity.class);
			intent.putExtra("groupId", info.getGroupId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			intent = new Intent(context, GroupChattingActivity.class);
			if (!StringUtils.isEmpty(selfIntro)) {
				intent.putExtra("selfintro", selfIntro);
			}
			intent.putExtra("groupId", info.getGroupId());
			intent.putExtra("groupName", info.getGroupName());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			
			// the self intro is used only once
			selfIntro = null;
			((GroupChatChannelListActivity)activity).clearSelfIntro();
		}
	}
}
