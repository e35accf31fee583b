/*
 * Opens the member info dialog for a tapped row of the normal-members list shown by
 * GroupInfoDetailActivity.
 */
package com.veltezo.groupchat.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.view.MemberInfoDialog;

/**
 * normal member click listener
 */
final class MemberClickListener implements AdapterView.OnItemClickListener
{
    final GroupInfoDetailActivity activity;

    MemberClickListener(GroupInfoDetailActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        // The position indexes getNormalMembers() directly, so the list must show those members in
        // that order, and groupInfo must be loaded before clicks arrive.
        GroupMemberInfo memberInfo = (GroupMemberInfo)activity.groupInfo.getNormalMembers().get(position);
        MemberInfoDialog.showMemberDialog(activity, memberInfo);
    }

}
