/*
 * Finishes the GroupMemberListActivity it holds when the attached view is clicked, closing the
 * member list screen.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * close button click listener
 */
final class MemberListCloseListener implements View.OnClickListener
{
    final GroupMemberListActivity activity;

    MemberListCloseListener(GroupMemberListActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

}
