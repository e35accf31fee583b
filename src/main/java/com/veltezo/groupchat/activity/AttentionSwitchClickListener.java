/*
 * Toggles following of an interest group from a switch view. The switch is flipped first, then a
 * cancel or follow request is built and passed to the activity's joinProcessor. Each request
 * carries the group id, the stored session token and the current identity. The follow request also
 * carries the tour status parsed from the activity's intentInfo.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.model.AttentionToInterestInputInfo;
import com.veltezo.groupchat.model.NotAttentionToInterestInputInfo;
import com.veltezo.selfdriving.ui.customview.SwitchView;

/**
 * 关注开关监听器
 */
public final class AttentionSwitchClickListener implements View.OnClickListener {
    final InterestGroupInfoDetailActivity activity;

    public AttentionSwitchClickListener(InterestGroupInfoDetailActivity interestGroupInfoDetailActivity) {
        activity = interestGroupInfoDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        SwitchView view = (SwitchView) v;
        // The switch's state before the tap decides the direction: checked means the group was
        // followed, so it is unchecked and a cancel request is sent.
        if (view.isChecked()) {
            // The switch changes before any reply, so it shows the requested state rather than a
            // confirmed one.
            view.setChecked(false);

            NotAttentionToInterestInputInfo notAttentionToInterestInputInfo = new NotAttentionToInterestInputInfo();
            notAttentionToInterestInputInfo.setGroupId(activity.intentInfo.getGroupId());
            notAttentionToInterestInputInfo.setSessionID(GroupChatSettings.getStoredToken());
            notAttentionToInterestInputInfo.setUserIdentity(GroupChatSettings.getCurrentIdentity());

            activity.joinProcessor.requestCancelAttention(notAttentionToInterestInputInfo);
        } else {
            view.setChecked(true);
            AttentionToInterestInputInfo inputInfo = new AttentionToInterestInputInfo();
            inputInfo.setGroupId(activity.intentInfo.getGroupId());
            inputInfo.setSessionID(GroupChatSettings.getStoredToken());
            // getTourStatus must hold a decimal integer string; a null or non-numeric value makes
            // parseInt throw after the switch has already been checked.
            inputInfo.setTravelStatus(Integer.parseInt(activity.intentInfo.getTourStatus()));
            inputInfo.setUserIdentity(GroupChatSettings.getCurrentIdentity());

            activity.joinProcessor.requestAttention(inputInfo);
        }
    }
}
