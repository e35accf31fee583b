package com.veltezo.groupchat.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;

import com.veltezo.groupchat.activity.AddedPromptActivity;
import com.veltezo.groupchat.activity.GroupChatChannelListActivity;
import com.veltezo.groupchat.api.GroupMemberProcessor;
import com.veltezo.groupchat.api.GroupMemberTask;
import com.veltezo.groupchat.api.SwitchChangeProcessor;
import com.veltezo.groupchat.api.UserGroupInfoProcessor;
import com.veltezo.groupchat.api.UserIdentityProcessor;
import com.veltezo.groupchat.api.UserIdentityTask;
import com.veltezo.groupchat.bubble.BubbleView;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.BubbleEvent;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.GroupMemberRequest;
import com.veltezo.groupchat.model.GroupMemberResponse;
import com.veltezo.groupchat.model.GroupTravelStatus;
import com.veltezo.groupchat.model.UserGroupInfoRequest;
import com.veltezo.groupchat.model.UserGroupInfoResponse;
import com.veltezo.groupchat.model.UserIdentityRequest;
import com.veltezo.groupchat.model.UserIdentityResponse;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Group chat background service: signs in to the chat server, keeps the group list, members and
 * settings in the local database, saves pushed messages and shows the unread bubble.
 */
public class GroupChatService extends Service {

    public static final String TAG = GroupChatService.class.getSimpleName();

    /** Extra under which a ChatMessage travels in the chat broadcasts */
    public static final String MSG_KEY = "groupchat_message";

    public static final String ACTION_MSG_RECEIVED = "action_groupchat_msg_received";

    public static final String ACTION_GROUP_MEMBER_UPDATED = "action_groupchat_group_member_updated";

    public static final String ACTION_REQUEST_GROUP_MEMBER = "action_groupchat_request_group_member";

    public static final String ACTION_UPDATE_SETTING_TO_SERVER = "action_groupchat_update_setting_to_server";

    public static final String INTENT_SETTING_GROUP_ID = "setting_group_id";

    public static final String INTENT_SETTING_KEY = "setting_key";

    public static final String INTENT_SETTING_VALUE = "setting_value";

    /** Avatar shown while a head icon loads or when it is missing */
    public static final int HEAD_ICON_DEFAULT = R.drawable.user_header_loadingfailed;

    /** Chat notification id; the chat screens cancel it when they open */
    private static final int NOTIFICATION_ID = 1;

    /** Runs requests and database work on its own thread */
    ServiceHandler mHandler;

    private HandlerThread handlerThread;

    /** Main-looper handler for the bubble window */
    private BubbleHandler bubbleHandler;

    private BubbleView bubbleView;

    /** Group whose chat screen is open, -1 when none */
    private long chattingGroupId = -1L;

    private UserIdentityListener userIdentityListener;

    private GroupMemberResponseListener groupMemberListener;

    private ServiceCallback switchCallback;

    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleAction(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mHandler = new ServiceHandler(this, handlerThread.getLooper());
        bubbleHandler = new BubbleHandler(this);
        userIdentityListener = new UserIdentityListener(this);
        groupMemberListener = new GroupMemberResponseListener(this);
        switchCallback = new ServiceCallback(this);

        // pushed messages (MessageReceiver's broadcasts) reach the service here
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_MSG_RECEIVED);
        filter.addAction(ACTION_REQUEST_GROUP_MEMBER);
        filter.addAction("action_groupchat_load_grouplist");
        registerReceiver(pushReceiver, filter);
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleAction(intent);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(pushReceiver);
        removeBubble();
        handlerThread.quit();
        super.onDestroy();
    }

    /**
     * Dispatches the actions of startService calls and of the push broadcasts.
     */
    private void handleAction(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        Logger.info(TAG, "action: " + action);
        if ("action_groupchat_init".equals(action)) {
            mHandler.sendEmptyMessage(ServiceHandler.WHAT_INIT_CHAT);
        } else if ("action_groupchat_load_grouplist".equals(action)) {
            mHandler.sendEmptyMessage(ServiceHandler.WHAT_REQUEST_GROUP_LIST);
            // a list-changed push may say what changed (the user was added to a group)
            ChatMessage pushed = (ChatMessage) intent.getSerializableExtra(MSG_KEY);
            if (pushed != null && !TextUtils.isEmpty(pushed.getContent())) {
                Intent prompt = new Intent(getApplicationContext(), AddedPromptActivity.class);
                prompt.putExtra("title", pushed.getContent());
                prompt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(prompt);
            }
        } else if (ACTION_REQUEST_GROUP_MEMBER.equals(action)) {
            // startService carries "groupId"; a member-list push carries the ChatMessage
            ChatMessage pushed = (ChatMessage) intent.getSerializableExtra(MSG_KEY);
            long groupId = pushed != null ? pushed.getGroupId() : intent.getLongExtra("groupId", -1L);
            mHandler.sendMessage(mHandler.obtainMessage(ServiceHandler.WHAT_REQUEST_GROUP_MEMBER, groupId));
        } else if (ACTION_MSG_RECEIVED.equals(action)) {
            ChatMessage message = (ChatMessage) intent.getSerializableExtra(MSG_KEY);
            if (message != null) {
                mHandler.sendMessage(mHandler.obtainMessage(ServiceHandler.WHAT_SAVE_MESSAGE, message));
            }
        } else if ("action_groupchat_update_chatting_status".equals(action)) {
            chattingGroupId = intent.getLongExtra("chatting_status", -1L);
        } else if (ACTION_UPDATE_SETTING_TO_SERVER.equals(action)) {
            long groupId = intent.getLongExtra(INTENT_SETTING_GROUP_ID, -1L);
            String key = intent.getStringExtra(INTENT_SETTING_KEY);
            int status = "1".equals(intent.getStringExtra(INTENT_SETTING_VALUE)) ? 1 : 0;
            // statusType: 0 global prompt, 1 receive messages, 2 prompt of one group; global = group 0
            int statusType;
            if ("message_on".equals(key)) {
                statusType = 1;
            } else if (groupId == -1L) {
                statusType = 0;
            } else {
                statusType = 2;
            }
            SwitchChangeProcessor processor = new SwitchChangeProcessor(getApplicationContext());
            processor.registerListener(switchCallback);
            processor.updateStatus(statusType, groupId == -1L ? 0L : groupId, status);
        }
    }

    /**
     * Points the chat host at the app's own server, then signs in to the chat.
     */
    void initGroupChat() {
        GroupChatSettings.setCachedKey(AppSettings.getAppServerDynamic());
        requestUserIdentity();
    }

    void requestUserIdentity() {
        UserIdentityProcessor processor = new UserIdentityProcessor(getApplicationContext());
        processor.registerListener(userIdentityListener);
        UserIdentityRequest request = new UserIdentityRequest();
        request.setSessionID(GroupChatSettings.getStoredToken());
        new UserIdentityTask(processor).execute(request);
    }

    void requestGroupList() {
        String identity = GroupChatSettings.getCurrentIdentity();
        UserGroupInfoProcessor processor = new UserGroupInfoProcessor(getApplicationContext());
        processor.registerListener(new GroupListCallback(this));
        UserGroupInfoRequest request = new UserGroupInfoRequest();
        request.setSessionID(GroupChatSettings.getStoredToken());
        request.setUserIdentity(identity);
        request.setGroupMsgInfo(ChatDatabaseHelper.loadGroupRequestInfo(getApplicationContext(), identity));
        processor.fetchGroupList(request);
    }

    void saveGroupList(UserGroupInfoResponse response) {
        String identity = GroupChatSettings.getCurrentIdentity();
        ChatDatabaseHelper.saveGroupList(getApplicationContext(), response, identity);
        ChatDatabaseHelper.saveGroupMessagePromptOnStatus(getApplicationContext(), identity, response);
        sendBroadcast(new Intent("action_groupchat_load_grouplist_changed"));
        mHandler.sendEmptyMessage(ServiceHandler.WHAT_RELOAD_ALL_TAGS);
    }

    /**
     * Saves a pushed message (unread unless its group is open, status 4 received), then prompts.
     */
    void saveMessage(ChatMessage message) {
        String identity = GroupChatSettings.getCurrentIdentity();
        boolean chatting = message.getGroupId() == chattingGroupId;
        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        messages.add(message);
        // the user's own message (its push may come before the send's reply) takes the server's id
        // in the row it was sent from, which the insert below then leaves as it is
        if (identity != null && identity.equals(message.getSenderIdentity())) {
            ChatDatabaseHelper.updateSelfSendMessage(getApplicationContext(), message, identity);
        }
        ChatDatabaseHelper.saveMessages(getApplicationContext(), messages, identity, chatting ? 0 : 1, 4);
        // an open group list shows the new unread count and last message
        sendBroadcast(new Intent("action_groupchat_load_grouplist_changed"));
        Boolean promptOn = GroupChatSettings.getGroupMuteMap().get(message.getGroupId());
        if (!chatting && GroupChatSettings.isNotifyEnabled() && GroupChatSettings.isAlertEnabled()
                && (promptOn == null || promptOn)
                && (identity == null || !identity.equals(message.getSenderIdentity()))) {
            showNotification(message);
        }
        bubbleHandler.sendEmptyMessage(ServiceHandler.WHAT_UPDATE_BUBBLE);
    }

    private void showNotification(ChatMessage message) {
        String text = message.getSenderNickName();
        if (message.getMessageType() == 0 || message.getMessageType() == 4) {
            text = text == null ? message.getContent() : text + ": " + message.getContent();
        }
        Intent open = new Intent(getApplicationContext(), GroupChatChannelListActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.notification_small_icon)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(text)
                .setTicker(text)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.getNotification());
    }

    void saveUserIdentity(UserIdentityResponse response) {
        ChatDatabaseHelper.saveUserIdentity(getApplicationContext(), response);
    }

    void saveUserTourStatus(List<GroupTravelStatus> travelStatus) {
        ChatDatabaseHelper.saveTourStatus(getApplicationContext(), GroupChatSettings.getCurrentIdentity(), travelStatus);
    }

    void requestGroupMember(long groupId) {
        String identity = GroupChatSettings.getCurrentIdentity();
        GroupMemberProcessor processor = new GroupMemberProcessor(getApplicationContext());
        processor.registerListener(groupMemberListener);
        GroupMemberRequest request = new GroupMemberRequest();
        request.setSessionID(GroupChatSettings.getStoredToken());
        request.setUserIdentity(identity);
        request.setGroupId(groupId);
        request.setLastUpdateTime(ChatDatabaseHelper.loadGroupMemberUpdateTime(getApplicationContext(), groupId, identity));
        new GroupMemberTask(processor).execute(request);
    }

    void updateGroupMember(GroupMemberResponse response) {
        ChatDatabaseHelper.updateGroupMember(getApplicationContext(), response);
        sendBroadcast(new Intent(ACTION_GROUP_MEMBER_UPDATED));
    }

    /**
     * Loads the switches, mute map and backgrounds into GroupChatSettings, then shows the bubble.
     */
    void loadSettings(List<Long> groupIds) {
        ChatDatabaseHelper.loadGlobalSettings(getApplicationContext(), groupIds);
        bubbleHandler.sendEmptyMessage(ServiceHandler.WHAT_SHOW_BUBBLE);
    }

    void showBubble() {
        if (!GroupChatSettings.isBubbleEnabled()) {
            removeBubble();
            return;
        }
        if (bubbleView == null) {
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            bubbleView = new BubbleView(getApplicationContext(), windowManager);
            windowManager.addView(bubbleView, bubbleView.layoutParams);
        }
        bubbleView.canOpen = true;
        updateBubble();
    }

    void updateBubble() {
        // switched off in the settings, the bubble goes at its next update, not only when shown
        if (!GroupChatSettings.isBubbleEnabled()) {
            removeBubble();
        }
        if (bubbleView != null) {
            bubbleView.unreadCount = ChatDatabaseHelper.countUnreadMessages(getApplicationContext());
            bubbleView.refreshBadge();
        }
    }

    private void removeBubble() {
        if (bubbleView != null) {
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(bubbleView);
            bubbleView = null;
        }
    }

    /**
     * The home page posts BubbleEvent on resume (show) and pause (hide).
     */
    public void onEventMainThread(BubbleEvent event) {
        if (event.visible) {
            bubbleHandler.sendEmptyMessage(ServiceHandler.WHAT_SHOW_BUBBLE);
        } else {
            removeBubble();
        }
    }
}
