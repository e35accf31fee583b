/*
 * Opens the member info dialog for a tapped entry in the special-members list. The tap position
 * indexes memberHolder.getSpecialMembers() directly, so that list must have the same order and
 * length as the adapter behind the clicked view.
 */
package com.veltezo.groupchat.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.view.MemberInfoDialog;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final InterestGroupInfoDetailActivity activity;

    MemberItemClickListener(InterestGroupInfoDetailActivity interestGroupInfoDetailActivity) {
        activity = interestGroupInfoDetailActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupMemberInfo info = (GroupMemberInfo) activity.memberHolder.getSpecialMembers().get(position);
        MemberInfoDialog.showMemberDialog(activity, info);
    }
}
