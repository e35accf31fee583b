package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.MessageListPullToRefreshView;
import com.veltezo.groupchat.adapter.ChatMessageAdapter;
import com.veltezo.groupchat.api.MessageHistoryProcessor;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.entity.GroupMemberList;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.MessageHistoryRequest;
import com.veltezo.groupchat.model.MessageInfo;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Read-only message history of one group (extra "groupId"): shows the stored messages and pulls
 * older ones from the server on pull-down.
 */
public class MessageHistoryActivity extends Activity {

    /** Messages shown at first; each pull-down adds one page */
    private static final int FIRST_COUNT = 20;
    private static final int PAGE_COUNT = 10;

    long groupId;
    GroupMemberList groupMembers;
    Handler handler;
    ChatMessageAdapter messageAdapter;
    List<ChatViewState> messageList;
    MessageListPullToRefreshView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_history);
        groupId = getIntent().getLongExtra("groupId", -1L);
        handler = new MessageHistoryHandler(this);

        findViewById(R.id.message_history_close).setOnClickListener(new MessageHistoryCloseClickListener(this));
        refreshView = (MessageListPullToRefreshView) findViewById(R.id.message_history_list);
        refreshView.setOnRefreshListener(new MessageHistoryRefreshListener(this));
        ListView listView = refreshView.getRefreshableView();
        // no popup actions: the history is read-only
        messageAdapter = new ChatMessageAdapter(this, null);
        listView.setAdapter(messageAdapter);

        // members first (the adapter binds only rows whose sender it knows, pulled history is kept
        // only from known senders), then the messages; the stored members, then the server's
        new Thread(new CacheLoadRunnable(this, (byte) 0)).start();
        registerReceiver(memberReceiver, new IntentFilter(GroupChatService.ACTION_GROUP_MEMBER_UPDATED));
        startService(new Intent(getApplicationContext(), GroupChatService.class)
                .setAction(GroupChatService.ACTION_REQUEST_GROUP_MEMBER).putExtra("groupId", groupId));
    }

    private final BroadcastReceiver memberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Thread(new CacheLoadRunnable(MessageHistoryActivity.this, (byte) 0)).start();
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(memberReceiver);
        messageAdapter.release();
        super.onDestroy();
    }

    /**
     * Members are loaded: hands them to the adapter and reads the stored messages.
     */
    static void updateHistoryView(MessageHistoryActivity activity) {
        Map<String, GroupMemberInfo> members = new HashMap<String, GroupMemberInfo>();
        if (activity.groupMembers != null) {
            if (activity.groupMembers.getSpecialMembers() != null) {
                for (GroupMemberInfo info : activity.groupMembers.getSpecialMembers()) {
                    members.put(info.getIdentity(), info);
                }
            }
            if (activity.groupMembers.getNormalMembers() != null) {
                for (GroupMemberInfo info : activity.groupMembers.getNormalMembers()) {
                    members.put(info.getIdentity(), info);
                }
            }
        }
        activity.messageAdapter.setMemberInfos(members);
        // nothing shown yet: the group's latest page from the server, once its senders are known
        // (lines are kept only from them); a pull-down then adds the older ones
        if (!members.isEmpty() && (activity.messageList == null || activity.messageList.isEmpty())) {
            reloadHistory(activity);
        }
        new Thread(new HistoryRefreshRunnable(activity, (byte) 0)).start();
    }

    /**
     * Requests the page of messages older than the oldest one shown.
     */
    static void reloadHistory(MessageHistoryActivity activity) {
        MessageHistoryProcessor processor = new MessageHistoryProcessor(activity.getApplicationContext());
        processor.registerListener(new MessageHistoryRequestCallback(activity));
        MessageHistoryRequest request = new MessageHistoryRequest();
        request.setSessionID(GroupChatSettings.getStoredToken());
        request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
        request.setGroupId(activity.groupId);
        request.setPageCount(PAGE_COUNT);
        request.setPageNumber(1);
        long minMsgId = -1L;
        if (activity.messageList != null && !activity.messageList.isEmpty()) {
            minMsgId = activity.messageList.get(0).getMessage().getMessageId();
        }
        request.setMinMsgId(minMsgId);
        processor.requestHistory(request);
    }

    /**
     * Turns server history entries into chat messages of this group.
     */
    static List<ChatMessage> buildMessageList(MessageHistoryActivity activity, List<MessageInfo> infos) {
        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        if (infos != null) {
            for (MessageInfo info : infos) {
                ChatMessage message = new ChatMessage();
                message.setUserType(info.getUserType());
                message.setSenderIdentity(info.getSenderIdentity());
                message.setContent(info.getContent());
                message.setMessageId(info.getMessageId());
                message.setUserId(info.getUserId());
                message.setGroupId(activity.groupId);
                message.setMessageType(info.getMessageType());
                message.setMsgKey(info.getMsgKey());
                message.setSendTime(info.getSendTime());
                message.setDuration(info.getAudioLen());
                message.setSenderTourStatus(String.valueOf(info.getTravel_status()));
                message.setSenderImage(info.getSmallAvatarUrl());
                message.setSenderNickName(info.getNickname());
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Reads the stored messages: the first time one screen's worth, after a pull-down one page more.
     * They are then marked read, as the chat screens' history does.
     */
    static void loadLocalMessages(MessageHistoryActivity activity) {
        int count = activity.messageList == null ? FIRST_COUNT : activity.messageList.size() + PAGE_COUNT;
        activity.messageList = ChatDatabaseHelper.loadLatestMessage(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId, count);
        ChatDatabaseHelper.updateMessageToRead(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId);
    }
}
