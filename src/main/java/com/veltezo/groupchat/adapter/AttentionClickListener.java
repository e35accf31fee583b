/*
 * Handles a tap on the follow button of an interest group row by sending a follow or unfollow
 * request for that group. The processor is created once and kept on the adapter, and a new
 * InterestToggleCallback is registered on each tap. The button stays disabled until that callback
 * reports the change.
 */
package com.veltezo.groupchat.adapter;

import android.view.View;

import com.veltezo.groupchat.api.AttentionProcessor;
import com.veltezo.groupchat.entity.GroupSessionInfo;
import com.veltezo.groupchat.model.AttentionToInterestInputInfo;
import com.veltezo.groupchat.model.NotAttentionToInterestInputInfo;
import com.veltezo.groupchat.view.GroupInfoView;
import com.veltezo.groupchat.session.GroupChatSettings;

/**
 * listener for button in the interest group list item.
 * GroupInfoView
 *
 */
final class AttentionClickListener implements View.OnClickListener {
    final GroupInfoAdapter adapter;
    final GroupSessionInfo group;
    final GroupInfoView view;
    
    AttentionClickListener(GroupInfoAdapter adapter, GroupSessionInfo group, GroupInfoView groupInfoView) {
        this.adapter = adapter;
        this.group = group;
        this.view = groupInfoView;
    }
    
    @Override
    public final void onClick(View v) {
        // Created lazily on the first tap, then shared by every row's listener through the adapter
        // field.
        if (adapter.attentionProcessor == null) {
            adapter.attentionProcessor = new AttentionProcessor(adapter.context);
        }
        adapter.attentionProcessor.registerListener(new InterestToggleCallback(adapter, group, view.memberCountView));
        // Disabling blocks a second request from the same button while one is pending;
        // onAttentionChanged enables it again.
        view.memberCountView.setEnabled(false);
        
        // An unselected group gets a follow request with travel status 0, and a selected one gets
        // a cancel request. In both cases the group's getJoinTime value is sent as the group id.
        if (!group.isSelected()) {
            AttentionToInterestInputInfo input = new AttentionToInterestInputInfo();
            input.setSessionID(GroupChatSettings.getStoredToken());
            input.setUserIdentity(GroupChatSettings.getCurrentIdentity());
            input.setGroupId(group.getJoinTime());
            input.setTravelStatus(0);
            adapter.attentionProcessor.requestAttention(input);
        } else {
            NotAttentionToInterestInputInfo input = new NotAttentionToInterestInputInfo();
            input.setSessionID(GroupChatSettings.getStoredToken());
            input.setUserIdentity(GroupChatSettings.getCurrentIdentity());
            input.setGroupId(group.getJoinTime());
            adapter.attentionProcessor.requestCancelAttention(input);
        }
    }
}
