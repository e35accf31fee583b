/*
 * Background task that reads channel-list data from the database into the activity's fields, then
 * signals the activity's handler. With loadSummary true it loads both group lists and three counts
 * and sends MODE_NORMAL. Otherwise it loads only the collapsible list and sends MODE_COLLAPSED.
 * All of this runs under activity.lock, so two runs cannot interleave their writes.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;

/**
 * 加载数据
 */
final class LoadDataRunnable implements Runnable {
    private boolean loadSummary = true;
    final GroupChatChannelListActivity activity;

    public LoadDataRunnable(GroupChatChannelListActivity activity, boolean loadSummary) {
        this.activity = activity;
        this.loadSummary = loadSummary;
    }

    @Override
    public final void run() {
        synchronized (activity.lock) {
            if (loadSummary) {
                // 获取数据
                activity.firstGroups = ChatDatabaseHelper.loadNormalGroupList(GroupChatSettings.getCurrentIdentity(), activity.getApplicationContext(), false);
                activity.secondGroups = ChatDatabaseHelper.loadInterestGroupList(GroupChatSettings.getCurrentIdentity(), activity.getApplicationContext());
                int[] counts = ChatDatabaseHelper.loadGroupCounts(activity.getApplicationContext());
                // When counts is null the previous counts are kept, and the handler still runs
                // with them; a non-null array must hold at least three entries.
                if (counts != null) {
                    activity.listCount = counts[0];
                    activity.sectionTwoCount = counts[1];
                    activity.pendingIndex = counts[2];
                }
                // The message is sent only after the fields are written, so the handler reads the
                // new values when it runs.
                activity.handler.sendEmptyMessage(GroupChatChannelListActivity.MODE_NORMAL);
            } else {
                activity.collapsibleGroups = ChatDatabaseHelper.loadNormalGroupList(GroupChatSettings.getCurrentIdentity(), activity.getApplicationContext(), true);
                activity.handler.sendEmptyMessage(GroupChatChannelListActivity.MODE_COLLAPSED);
            }
        }
    }
}
