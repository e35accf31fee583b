/*
 * Pull-to-refresh handler for the channel list. It does not load anything itself; it starts
 * GroupChatService with the group-list load action. The spinner ends later, when the list-changed
 * or load-failed broadcast reaches the channel list's receiver.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.veltezo.groupchat.service.GroupChatService;

/**
 * 频道刷新监听器
 */
final class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final GroupChatChannelListActivity activity;

    ChannelRefreshListener(GroupChatChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        Intent serviceIntent = new Intent(activity, GroupChatService.class);
        serviceIntent.setAction("action_groupchat_load_grouplist");
        activity.startService(serviceIntent);
    }
}
