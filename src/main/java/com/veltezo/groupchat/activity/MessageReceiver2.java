/*
 * Broadcast receiver for the channel list that reacts to three actions. A changed group list
 * starts a background reload, a failed load ends the pull-to-refresh spinner, and a received
 * message may show a notification banner. Intents without an action are ignored.
 */
package com.veltezo.groupchat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.service.GroupChatService;

/**
 * 消息接收广播接收器
 */
final class MessageReceiver2 extends BroadcastReceiver {
    final GroupChatChannelListActivity activity;

    MessageReceiver2(GroupChatChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if ("action_groupchat_load_grouplist_changed"
                    .equals(action)) {
                // 重新加载群组数据
                new Thread(new LoadDataRunnable(activity, true)).start();
            } else if ("action_group_list_load_failed"
                    .equals(action)) {
                activity.refreshLayout.onRefreshComplete();
            } else if (GroupChatService.ACTION_MSG_RECEIVED.equals(action)
                    && GroupChatSettings.isNotifyEnabled()) {
                // 有新的消息
                ChatMessage msg = (ChatMessage) intent
                        .getSerializableExtra(GroupChatService.MSG_KEY);
                // The banner needs notifications enabled and a message from another member
                // attached to the broadcast; otherwise nothing happens.
                if (msg != null && !TextUtils.equals(msg.getSenderIdentity(), GroupChatSettings.getCurrentIdentity())) {
                    // 通知横幅
                    activity.showNotifyBanner(msg);
                }
            }
        }
    }
}
