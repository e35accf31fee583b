/*
 * Runs a group chat screen for one interest group: onCreate reads the group from the launch
 * intent, wires the input area, the message list and its listeners, and registers a broadcast
 * receiver for incoming messages. Outgoing text, introduction, voice and image messages are first
 * saved to the local database, appended to the list through addMessage, sent or uploaded, and then
 * a delayed message code 9 is posted to uiHandler with the item's position and timestamp. onResume
 * requests the newest 20 history messages and pull-to-refresh loads older pages of 10. The
 * server-side message callbacks and background runnables reach the activity through its
 * package-visible fields and the static helpers. onStart and onDestroy report the current group
 * id, or -1, to GroupChatService.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.MessageListPullToRefreshView;
import com.veltezo.groupchat.adapter.ChatRoomAdapter;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.EmotionInfo;
import com.veltezo.groupchat.model.Emotions;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.GroupSimpleInfo;
import com.veltezo.groupchat.model.HeartBeatRequest;
import com.veltezo.groupchat.model.InterestGroupIntentInfo;
import com.veltezo.groupchat.model.IntroduceMessage;
import com.veltezo.groupchat.model.MediaUploadInputInfo;
import com.veltezo.groupchat.model.MessageHistoryRequest;
import com.veltezo.groupchat.model.MessageInfo;
import com.veltezo.groupchat.model.ModifyTourStatusRequest;
import com.veltezo.groupchat.api.HeartBeatProcessor;
import com.veltezo.groupchat.api.ChatMessageProcessor;
import com.veltezo.groupchat.api.MessageHistoryListener;
import com.veltezo.groupchat.api.MessageHistoryProcessor;
import com.veltezo.groupchat.api.SendMessageCallback;
import com.veltezo.groupchat.api.SendMessageProcessor;
import com.veltezo.groupchat.api.TourStatusCallback;
import com.veltezo.groupchat.api.TourStatusProcessor;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.audio.MediaUploadTask;
import com.veltezo.groupchat.audio.AudioRecorder;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.groupchat.util.StorageDirs;
import com.veltezo.groupchat.view.ActionPopupListener;
import com.veltezo.groupchat.view.EmotionGroupView;
import com.veltezo.groupchat.view.EmotionSelectListener;
import com.veltezo.groupchat.view.MessageListView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.FileUtil;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 多人聊天
 * 
 */
public class InterestGroupChattingActivity extends Activity implements TourStatusCallback, EmotionSelectListener {

    /**
     * Log tag used by every Logger call in this class, including the static helpers.
     */
    static final String TAG = InterestGroupChattingActivity.class.getSimpleName();

    Context context;
    InterestGroupChatMessageReceiver messageReceiver;
    /**
     * Handler that receives message 0 five seconds after a tour status request is sent in
     * onCreate.
     */
    private Handler tourStatusHandler = new TourStatusHandler(this);

    ChatRoomAdapter messageAdapter;// 消息
    MessageListView messageListView;// 消息列表
    MessageListPullToRefreshView pullToRefreshView;

    TextView newMessageTip;

    TextView groupNameView; // 标题View
    TextView onlineCountView; // 在线人计数View
    View loadingView; // 加载修改行程状态的loadingview
    ImageView background; // 输入区背景图

    /**
     * Reset to 0 in onCreate.
     */
    int unreadCount = 0;
    /**
     * Incremented by addMessage for every message appended to the list, sent or received.
     */
    int newMessageCount = 0; // 新消息的个数
    private final int MAX_COUNT = 300;
    /**
     * Set only by scrollToEnd when it chooses a smooth scroll; it holds the item count at that
     * moment.
     */
    private int lastScrollCount; // 上次滚动到的位置标记

    View inputContainer;// 底部整个View
    EditText inputEditText; // 输入框
    TextView inputHint;
    ImageView attachmentEntryIcon; // 其他功能入口
    Button voiceInputButton; // 长按语音输入入口
    TextView sendButton; // 发送信息按钮
    ImageView emotionToggleIcon; // 表情入口
    ImageView voiceToggleIcon; // 文字语音切换按钮
    EmotionGroupView emotionView; // 表情列表，图片选取入口
    /**
     * Preserved through onSaveInstanceState so that a camera result (request code 6) delivered
     * after the activity is recreated can still find the file.
     */
    String tempImagePath = null; // 相机拍摄的临时图像路径
    /**
     * Always ends with a slash, because file names are appended to it directly in
     * onActivityResult.
     */
    String imageDirectory; // 图片文件夹
    /**
     * True only when the launch intent asks for it, and then tourStatus holds the value to send.
     */
    private boolean needSendTourStatus = false;
    HeartBeatRequest heartBeatRequest = new HeartBeatRequest(); // 心跳包的request
    private boolean heartBeatEnabled = false; // 是否启动定时器
    private Timer heartBeatTimer = new Timer(); // 心跳包定时器
    private TimerTask heartBeatTask = new HeartBeatTimerTask(this); // 心跳包定时器任务

    String[] pickerOptions = new String[] {"相册", "拍照"}; // 相册，拍照时的选项
    /**
     * updateInputMode switches on these same values as the literals 80 to 83, so changing one here
     * means changing its case label there.
     */
    private final int inputModeDefault = 80, inputModeKeyboard = 81, inputModeVoice = 82,
            inputModeEmotion = 83; // 输入模式，初始默认，打开键盘，语音，及表情
    /**
     * Computed in int arithmetic: 1000 * 60 * 60 * 10 = 36,000,000 ms, which is well inside the
     * int range before it is widened to long.
     */
    private final long heartBeatInterval = 1000 * 60 * 60 * 10; // 心跳包的时间间隔，10小时
    int inputMode = inputModeDefault; // 当前输入模式
    /**
     * Created in a field initializer while the activity is being constructed on the main thread,
     * so messages posted here from upload or sync threads are handled on the main thread.
     */
    Handler uiHandler = new ChattingHandler(this);
    AudioRecorder mediaUploader;

    /**
     * Set to -1 until an id is known.
     */
    long lastMsgId = -1; // 最后更新消息的ID
    String pendingText = ""; // 待发送内容
    /**
     * Refreshed by loadMoreHistory from the first loaded state before each request for older
     * messages; -1 means nothing is loaded yet.
     */
    long currentMinMsgId = -1; // 当前从数据库里捞出来的，最小的消息ID
    boolean loadingHistory = false; // 加载更多消息，防止重复请求
    /**
     * Stays -1 when the launch intent carries no group info; every database and server call below
     * uses this value.
     */
    long groupId = -1; // 组团ID
    private String groupName; // 组团名称
    private int onlineCount = -1; // 在线人数
    long createTime; // 创建时间
    String tourStatus; // 行程状态
    List<ChatViewState> messageStates;
    private TourStatusProcessor tourStatusRequester;
    HeartBeatProcessor groupInfoLoader;
    InterestGroupIntentInfo groupIntentInfo = new InterestGroupIntentInfo();
    /**
     * These listeners are created with this activity at construction time and are passed to each
     * new processor, so callbacks from any request reach the same instance.
     */
    SendMessageCallback sendMessageListener = new SendMessageCallbackImpl(this);
    MessageHistoryListener historyListener = new MessageHistoryLoadCallback(this);
    MessageHistoryListener loadMoreListener = new HistoryRefreshCallback(this);
    ActionPopupListener adapterListener = new MessageOperationListener(this);

    /**
     * 创建一个聊天消息
     * 
     * @return
     */
    final ChatMessage createChatMessage(String timeStamp, String path, int type) {
        // The local profile of the current user supplies the avatar, nickname and introduction
        // fields; it may be missing.
        GroupMemberInfo userInfo = ChatDatabaseHelper.loadUserInfo(getApplicationContext(), GroupChatSettings.getCurrentIdentity());
        ChatMessage chatMessage = null;
        String content = path;
        // 3: 自我介绍消息，内容转为JSON
        if (3 == type) {
            // An introduction cannot be built without the profile, so null is returned and nothing
            // is saved locally; addMessage ignores a null message, so nothing is shown either.
            if (userInfo == null)
                return null;
            // The introduction text is wrapped with the user's age, avatar, nickname, sex,
            // signature and user type and stored as JSON.
            try {
                IntroduceMessage iMessage = new IntroduceMessage();
                iMessage.setIntroduce(path);
                iMessage.setAge(userInfo.getAge());
                iMessage.setAvatar(userInfo.getAvatar());
                iMessage.setNickname(userInfo.getNickName());
                iMessage.setSex(userInfo.getSex());
                iMessage.setSign(userInfo.getSign());
                iMessage.setUserType(userInfo.getUserType());
                content = JsonUtils.toJson(iMessage);
            } catch (IOException e) {
                // If serialization fails, the plain introduction text is stored instead of the
                // JSON.
                content = path;
            }
        }

        // The message is written to the database before it is sent, keyed by timeStamp; the same
        // timestamp is later used as the message key to match the server response and the delayed
        // UI check.
        chatMessage = ChatDatabaseHelper.saveSendMessage(getApplicationContext(), GroupChatSettings.getCurrentIdentity(),
                groupId, timeStamp, content, type);
        if (userInfo != null) {
            chatMessage.setSenderImage(userInfo.getAvatar());
            chatMessage.setSenderNickName(userInfo.getNickName());
        }
        // Every outgoing message carries the tour status from the launch intent, which is null
        // when none was requested.
        chatMessage.setSenderTourStatus(tourStatus);
        return chatMessage;
    }

    /**
     * 创建一个媒体消息
     * 
     * @return
     */
    final ChatMessage createMediaMessage(String timeStamp, String path, int type, int voiceLength) {
        // Same flow as createChatMessage, but the database call also stores the media path and
        // voice length; images pass a length of 0.
        GroupMemberInfo userInfo = ChatDatabaseHelper.loadUserInfo(getApplicationContext(), GroupChatSettings.getCurrentIdentity());
        ChatMessage chatMessage = null;

        // The path stored here is the local file path, which is what the list displays until the
        // upload completes.
        chatMessage = ChatDatabaseHelper.saveSendMediaMessage(getApplicationContext(), GroupChatSettings.getCurrentIdentity(),
                groupId, timeStamp, path, type, voiceLength);
        if (userInfo != null) {
            chatMessage.setSenderImage(userInfo.getAvatar());
            chatMessage.setSenderNickName(userInfo.getNickName());
        }
        chatMessage.setSenderTourStatus(tourStatus);
        return chatMessage;
    }

    /**
     * 把服务器返回的消息转换为聊天消息
     */
    static List<ChatMessage> toChatMessages(InterestGroupChattingActivity activity, List<MessageInfo> infos) {
        // A null list from the server gives an empty list rather than null, so callers can iterate
        // without a check.
        List<ChatMessage> messages = new LinkedList<>();
        if (infos != null) {
            for (MessageInfo info : infos) {
                ChatMessage message = new ChatMessage();
                message.setUserType(info.getUserType());
                message.setSenderIdentity(info.getSenderIdentity());
                message.setContent(info.getContent());
                message.setMessageId(info.getMessageId());
                message.setUserId(info.getUserId());
                // The group id comes from the activity, not from the server record, so every
                // converted message is filed under the group currently shown.
                message.setGroupId(activity.groupId);
                message.setMessageType(info.getMessageType());
                message.setMsgKey(info.getMsgKey());
                message.setSendTime(info.getSendTime());
                message.setDuration(info.getAudioLen());
                // The numeric travel status is turned into the string form used by
                // setSenderTourStatus, for example 2 becomes "2".
                message.setSenderTourStatus(String.valueOf(info.getTravel_status()));
                message.setSenderImage(info.getSmallAvatarUrl());
                message.setSenderNickName(info.getNickname());
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Scrolls the list to its last item, choosing between an instant jump and a smooth scroll. A
     * large requested distance or a large gap jumps; otherwise it animates. Example: with 150
     * items, a distance of 150 and the last visible item at 140, the gap is 10, so it scrolls
     * smoothly and records 150 in lastScrollCount.
     */
    private void scrollToEnd(int scrollDistance) {
        int lastIndex = messageListView.getLastVisiblePosition();
        // A last visible position of 0 or less means the list has not been laid out with more than
        // one row, so there is nothing to measure yet.
        if (lastIndex <= 0) {
            Logger.warn(TAG, "smoothScrollToEnd: last=" + lastIndex + ", mMsgListView not ready");
            return;
        }
        View lastChild = messageListView.getChildAt(lastIndex - messageListView.getFirstVisiblePosition());
        int bottom = lastChild == null ? -1 : lastChild.getBottom();
        final int itemCount = messageAdapter.getCount();

        // addMessage passes the adapter count as the distance, so a list with more than 200 items
        // always jumps instead of animating.
        if (Math.abs(scrollDistance) > 200) {
            messageListView.setSelection(itemCount);
        } else if ((itemCount - lastIndex) > 20) {
            messageListView.setSelection(itemCount);
        } else {
            messageListView.smoothScrollToPosition(itemCount);
            lastScrollCount = itemCount;
        }
    }

    /**
     * Static entry point that forwards to the private scrollToEnd for code outside this class.
     */
    static void scrollListToEnd(InterestGroupChattingActivity activity, int scrollDistance) {
        activity.scrollToEnd(scrollDistance);
    }

    /**
     * Static entry point that forwards to the private sendImageMessage.
     */
    static void sendImage(InterestGroupChattingActivity activity, File file) {
        activity.sendImageMessage(file);
    }

    /**
     * 发送语音消息
     */
    static void sendAudioMessage(InterestGroupChattingActivity activity, String path, int duration) {
        // Sends a voice message. An empty or null path is ignored. The message is saved locally
        // with type 2, uploaded in the background, shown at once, and then checked after 10
        // seconds.
        Logger.verbose(TAG, "sendAudioMessage:path = " + path);
        if (!StringUtils.isNullOrEmpty(path)) {
            // The current time in milliseconds serves as the message key, linking the database
            // row, the upload input and the upload callback.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            ChatMessage chatMessage = activity.createMediaMessage(timeStamp, path, 2, duration);
            MediaUploadTask uploadTask = new MediaUploadTask();
            uploadTask.setListener(new AudioUploadCallback(activity, timeStamp));
            MediaUploadInputInfo info = new MediaUploadInputInfo();
            info.setPath(path);
            info.setMsgKey(timeStamp);
            info.setMediaType(2);
            info.setGroupId(String.valueOf(activity.groupId));
            info.setTime(duration);
            // The serial executor runs uploads one after another, so several recordings are
            // uploaded in the order they were sent.
            uploadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new MediaUploadInputInfo[] {info});
            // Every outgoing message is added with state 5; the delayed message below refers to it
            // by its index, which is the last position right after it is appended.
            activity.addMessage(chatMessage, 5);
            // Message code 9 carries the new item's index in arg1 and the timestamp in obj, and it
            // is delivered 10 seconds later.
            Message msg = activity.uiHandler.obtainMessage(9, activity.messageAdapter.getCount() - 1, 0, timeStamp);
            activity.uiHandler.sendMessageDelayed(msg, 10000L);
        }
    }

    /**
     * Sends an image file as message type 1; a null file does nothing. The upload runs on its own
     * thread rather than on the serial executor used for voice.
     */
    private void sendImageMessage(File file) {
        if (file == null)
            return;
        Logger.verbose(TAG, "sendImageMessage:file path = " + file.getAbsolutePath());
        // If the push service has been stopped it is resumed before sending, since the text path
        // does the same.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            Logger.debug(TAG, "jpush stopped, resume it");
            JPushInterface.resumePush(getApplicationContext());
        } else {
            Logger.debug(TAG, "jpush status okay");
        }

        String timeStamp = String.valueOf(System.currentTimeMillis());
        ChatMessage chatMessage = createMediaMessage(timeStamp, file.getAbsolutePath(), 1, 0);
        // The upload runnable receives the same timestamp as the database row, so its result can
        // be matched to this message.
        new Thread(new ImageUploadRunnable(InterestGroupChattingActivity.this, file, timeStamp)).start();
        addMessage(chatMessage, 5);
        Message msg = uiHandler.obtainMessage(9, messageAdapter.getCount() - 1, 0, timeStamp);
        uiHandler.sendMessageDelayed(msg, 10000L);
    }

    /**
     * 发送文字或自我介绍消息
     */
    static void sendTextMessage(InterestGroupChattingActivity activity, String content, int type) {
        // Sends text (type 0) or an introduction (type 3); null content is ignored, but an empty
        // string is still sent.
        if (content != null) {
            if (JPushInterface.isPushStopped(activity.getApplicationContext())) {
                Logger.debug(TAG, "jpush stopped, resume it");
                JPushInterface.resumePush(activity.getApplicationContext());
            } else {
                Logger.debug(TAG, "jpush status okay");
            }
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // For type 3 this may return null when no local profile exists; the network send below
            // still happens with the raw content.
            ChatMessage chatMessage = activity.createChatMessage(timeStamp, content, type);
            // Each send builds a new processor and registers the shared sendMessageListener, so
            // all send results go to one callback.
            if (type == 3) {
                ChatMessageProcessor introduceSender =
                        new ChatMessageProcessor(activity.getApplicationContext());
                introduceSender.registerListener(activity.sendMessageListener);
                introduceSender.sendMessage(content, timeStamp, activity.groupId);
            } else if (type == 0) {
                SendMessageProcessor textSender = new SendMessageProcessor(activity.getApplicationContext());
                textSender.registerListener(activity.sendMessageListener);
                textSender.sendMessage(content, timeStamp, activity.groupId);
            }
            activity.addMessage(chatMessage, 5);
            Message msg = activity.uiHandler.obtainMessage(9, activity.messageAdapter.getCount() - 1, 0, timeStamp);
            activity.uiHandler.sendMessageDelayed(msg, 10000L);
        }
    }

    /**
     * 从数据库加载本地消息
     */
    static void loadLocalMessages(InterestGroupChattingActivity activity, int count) {
        // Replaces the whole messageStates list with the newest count rows for this group and
        // user.
        activity.messageStates = ChatDatabaseHelper.loadLatestMessage(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId, count);
        // Posts message 2 so the list update runs on the main thread even when this helper is
        // called from a background thread.
        activity.uiHandler.sendEmptyMessage(2);
    }

    static void hideLoadingView(InterestGroupChattingActivity activity) {
        // Plays the hide animation when it loads, and then removes the loading view whether or not
        // the animation was found.
        Animation animation = AnimationUtils.loadAnimation(activity, 2130968615);
        if (animation != null) {
            activity.loadingView.startAnimation(animation);
        }
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * 加载更多历史消息
     */
    static void loadMoreHistory(InterestGroupChattingActivity activity) {
        // Requests one older page of 10 messages; results go to loadMoreListener rather than the
        // listener used by onResume.
        MessageHistoryProcessor msgHistoryRequester =
                new MessageHistoryProcessor(activity.getApplicationContext());
        msgHistoryRequester.registerListener(activity.loadMoreListener);
        MessageHistoryRequest request = new MessageHistoryRequest();
        request.setSessionID(AppSettings.getAppKey());
        request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
        request.setGroupId(activity.groupId);
        request.setPageCount(10);
        request.setPageNumber(1);
        // The first loaded state's message id is used as the lower bound, so the server returns
        // messages before it; with no states loaded, -1 is sent, the same value onResume uses for
        // the newest page.
        if (activity.messageStates != null && activity.messageStates.size() > 0) {
            activity.currentMinMsgId = activity.messageStates.get(0).getMessage().getMessageId();
        } else {
            activity.currentMinMsgId = -1L;
        }
        Logger.debug(TAG, "mCurrentMinMsgId:" + activity.currentMinMsgId);
        request.setMinMsgId(activity.currentMinMsgId);
        msgHistoryRequester.requestHistory(request);
    }

    /**
     * 按当前输入模式切换输入区
     */
    static void updateInputMode(InterestGroupChattingActivity activity) {
        // Applies the input layout for the current inputMode. Only the keyboard mode focuses the
        // text box and shows the soft keyboard. Voice mode hides the text box and shows the
        // hold-to-talk button. Emotion mode shows the emotion panel. Every other mode hides the
        // keyboard.
        switch (activity.inputMode) {
            case 80: // 初始默认
                activity.voiceToggleIcon.setImageResource(2130838006);
                activity.emotionToggleIcon.setImageResource(2130838003);
                activity.voiceInputButton.setVisibility(View.GONE);
                activity.inputEditText.setVisibility(View.VISIBLE);
                activity.emotionView.setVisibility(View.GONE);
                CommonUtil.hideSoftInput(activity.context, activity.inputEditText);
                break;
            case 81: // 打开键盘
                activity.voiceToggleIcon.setImageResource(2130838006);
                activity.emotionToggleIcon.setImageResource(2130838003);
                activity.voiceInputButton.setVisibility(View.GONE);
                activity.inputEditText.setVisibility(View.VISIBLE);
                activity.emotionView.setVisibility(View.GONE);
                activity.inputEditText.requestFocus();
                CommonUtil.showSoftInput(activity.context, activity.inputEditText);
                break;
            case 82: // 语音
                // In voice mode the voice toggle shows the same image that the emotion toggle
                // shows in emotion mode, so the active toggle looks the same in both modes.
                activity.voiceToggleIcon.setImageResource(2130838004);
                activity.emotionToggleIcon.setImageResource(2130838003);
                activity.voiceInputButton.setVisibility(View.VISIBLE);
                activity.inputEditText.setVisibility(View.GONE);
                activity.emotionView.setVisibility(View.GONE);
                CommonUtil.hideSoftInput(activity.context, activity.inputEditText);
                break;
            case 83: // 表情
                activity.voiceToggleIcon.setImageResource(2130838006);
                activity.emotionToggleIcon.setImageResource(2130838004);
                activity.voiceInputButton.setVisibility(View.GONE);
                activity.inputEditText.setVisibility(View.VISIBLE);
                activity.emotionView.setVisibility(View.VISIBLE);
                CommonUtil.hideSoftInput(activity.context, activity.inputEditText);
                break;
            // Any other value leaves the views unchanged.
            default:
                break;
        }
    }

    /**
     * Hides the keyboard only when some view has focus and is attached to a window; otherwise
     * there is no token to hide it with.
     */
    static void hideInputMethod(InterestGroupChattingActivity activity) {
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Tour status request succeeded: the requested status is persisted as this group's
     * "tour_status" setting.
     */
    @Override
    public final void onSuccess() {
        ChatDatabaseHelper
                .updateSetting(context, GroupChatSettings.getCurrentIdentity(), groupId, "tour_status", tourStatus);
    }

    /**
     * 加入一个新的会话到列表底部
     * 
     * @param msg 聊天消息
     * @param state 发送还是接收消息
     */
    public final void addMessage(ChatMessage msg, int state) {
        // A null message is ignored, which covers the null returned by createChatMessage for an
        // introduction without a profile.
        if (msg != null) {
            ChatViewState newState = new ChatViewState();
            newState.setExpanded(false);
            // Marks messages sent by the current user; the sender identity must be non-null,
            // because equals is called on it.
            newState.setSelected(msg.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity()));
            newState.setMessage(msg);
            newState.setPosition(state);
            newState.clearCache();
            List<ChatViewState> newStates = new ArrayList<>();
            newStates.add(newState);
            // A one-element list is handed to the adapter with false, which adds the message to
            // the bottom of the list.
            messageAdapter.setMessages(newStates, false);
            newMessageCount++;
            // If the user has scrolled up by more than one row and someone else sent the message,
            // only the tip is shown and the list stays put. Example: with 30 items and the last
            // visible row at 27, 27 < 28, so the tip appears; own messages always scroll to the
            // end.
            if (messageListView.getLastVisiblePosition() < messageAdapter.getCount() - 2
                    && !GroupChatSettings.getCurrentIdentity().equals(msg.getSenderIdentity())) {
                newMessageTip.setVisibility(View.VISIBLE);
            } else {
                newMessageTip.setVisibility(View.GONE);
                scrollToEnd(messageAdapter.getCount());
            }
        }
    }

    @Override
    public final void onEmotionSelected(EmotionInfo emotion) {
        // A null emotion does nothing. The resource type selects the action: insert a resource
        // emotion, send a saved image, delete one character, or open the gallery to add an image.
        if (null == emotion)
            return;
        switch (emotion.getEmotionResType()) {
            case 1: // 资源表情
                SpannableString emotionText =
                        Emotions.buildEmotionSpannable(emotion.getEmotionName(), getApplicationContext());
                // The current text is copied as a plain string, so existing emotion spans are
                // dropped and rebuilt below.
                SpannableStringBuilder builder =
                        new SpannableStringBuilder(new SpannableString(inputEditText.getText().toString()));
                int index = inputEditText.getSelectionStart();
                // The emotion is inserted at the cursor start; for example, with the cursor at 3
                // in "hello", it lands between "hel" and "lo".
                builder.insert(index, emotionText);
                // The whole text is re-parsed so every emotion name in it, old or new, is shown as
                // an image again.
                SpannableString formattedText =
                        Emotions.buildEmotionSpannable(builder.toString(), getApplicationContext());
                inputEditText.setText(formattedText);
                // The cursor is placed at the end of the text, not just after the inserted
                // emotion.
                inputEditText.setSelection(formattedText.length());
                break;
            case 2: // 收藏的图片表情
                File path = new File(emotion.getEmotionFileName());
                // A saved image emotion is sent as a normal image message, but only if its file
                // still exists.
                if (path.exists()) {
                    sendImageMessage(path);
                }
                break;
            case 3: // 删除
                int cursorPosition = inputEditText.getSelectionStart();
                // Deletes the single character before the cursor; at position 0 nothing happens.
                if (cursorPosition > 0) {
                    Editable edit = inputEditText.getText();
                    if (edit != null && edit.length() > 0)
                        edit.delete(cursorPosition - 1, cursorPosition);
                }
                break;
            case 4: // 添加图片表情
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_PICK);
                // Request code 7 returns to onActivityResult, which stores the chosen image as a
                // new favorite emotion.
                startActivityForResult(galleryIntent, 7);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFailure() {
        ChatDatabaseHelper.updateSetting(context, GroupChatSettings.getCurrentIdentity(), groupId, "tour_status", "3");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        Logger.verbose(TAG, "onActivityResult:requestCode = " + requestCode + ";resultCode = " + resultCode);
        // A cancelled result does nothing here. Request code 5 handles a gallery photo to send, 6
        // a camera photo, and 7 an image to save as a favorite emotion.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 5:
                    // If the image directory cannot be created, the method returns without sending
                    // and without calling super.onActivityResult.
                    if (FileUtil.createDirectorys(imageDirectory)) {
                        File file = CommonUtil.getFileFromUri(this, resultIntent.getData());
                        // The picked file is compressed into a new timestamped jpg in the image
                        // directory, so the user's original file is left unchanged.
                        tempImagePath = imageDirectory + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        CommonUtil.compressImage(file.getAbsolutePath(), tempImagePath, 800, -1);
                        sendImageMessage(new File(tempImagePath));
                        break;
                    }
                    return;
                case 6:
                    if (FileUtil.createDirectorys(imageDirectory)) {
                        // The camera wrote to tempImagePath, and the file is compressed onto
                        // itself before sending.
                        CommonUtil.compressImage(tempImagePath, tempImagePath, 800, -1);
                        sendImageMessage(new File(tempImagePath));
                        break;
                    }
                    return;
                case 7:
                    if (resultIntent != null) {
                        // The chosen image is shrunk to 60 dp in both dimensions, converted to
                        // pixels for this screen, and added to the favorites only if the output
                        // file was written.
                        String origPath = CommonUtil.getFileFromUri(this, resultIntent.getData()).getAbsolutePath();
                        String newPath = imageDirectory + System.currentTimeMillis() + ".jpg";
                        CommonUtil.compressImage(origPath, newPath,
                                AppUtils.dip2px(getApplicationContext(), 60.0F),
                                AppUtils.dip2px(getApplicationContext(), 60.0F));
                        if (new File(newPath).exists())
                            Emotions.addFavoriteEmotion(getApplicationContext(), newPath);
                        // The emotion panel is refreshed even if the file was not added.
                        emotionView.refresh();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, resultIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only tempImagePath is restored; all other state is rebuilt from the launch intent.
        if (savedInstanceState != null) {
            tempImagePath = savedInstanceState.getString("tempImagePath");
        }
        context = this;
        currentMinMsgId = -1;
        heartBeatEnabled = false;
        loadingHistory = false;
        needSendTourStatus = false;
        unreadCount = 0;
        // Records when this screen was created.
        createTime = System.currentTimeMillis();

        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the input
        // area stays above it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.chatting_room_view);

        Intent startIntent = getIntent();

        // Without a launch intent the activity finishes, and the rest of the setup still runs with
        // groupId -1.
        if (startIntent == null) {
            finish();
        } else {
            // The group arrives as a serialized GroupSimpleInfo under the "intent_group_id" extra.
            // Its fields are copied both into this activity and into groupIntentInfo.
            GroupSimpleInfo info = (GroupSimpleInfo) startIntent.getSerializableExtra("intent_group_id");
            if (info != null) {
                groupId = info.getGroupId();
                groupName = info.getGroupName();
                onlineCount = info.getOnlineCount();
                groupIntentInfo.setGroupId(groupId);
                groupIntentInfo.setGroupName(groupName);
                groupIntentInfo.setGroupDesc(info.getGroupDesc());
                groupIntentInfo.setOnlineCount(info.getOnlineCount());
                groupIntentInfo.setPlanningCount(info.getPlanningCount());
                groupIntentInfo.setPlayingCount(info.getPlayingCount());
                groupIntentInfo.setBackCount(info.getBackCount());
            } else {
                groupId = -1;
                groupName = "";
            }

            // When set, tourStatus must be a numeric string, because it is parsed with
            // Integer.parseInt below.
            needSendTourStatus =
                    startIntent.getBooleanExtra("intent_need_send_tour_status", false);

            if (needSendTourStatus) {
                tourStatus = startIntent.getStringExtra("intent_tour_status");
            }
        }

        // 注册新消息的广播接收器
        messageReceiver = new InterestGroupChatMessageReceiver(this);
        IntentFilter messageFilter = new IntentFilter();
        messageFilter.addAction(GroupChatService.ACTION_MSG_RECEIVED);
        registerReceiver(messageReceiver, messageFilter);

        tourStatusRequester = new TourStatusProcessor(context);
        // This activity is the TourStatusCallback, so the result ends in onSuccess or onFailure.
        tourStatusRequester.registerListener(this);

        groupInfoLoader = new HeartBeatProcessor(context);
        groupInfoLoader.registerListener(this);

        mediaUploader = new AudioRecorder(this);
        // The storage directories are initialized before the image directory path is read.
        StorageDirs.initDirs();
        imageDirectory = StorageDirs.getImageDir() + "/";

        // 信息头部
        findViewById(R.id.iv_layer_info).setOnClickListener(
                new GroupInfoEntryClickListener(this));
        findViewById(R.id.iv_bc_back).setOnClickListener(
                new FinishClickListener2(this));

        onlineCountView = (TextView) findViewById(R.id.tv_chatting_online_count);
        // A count of zero or less, including the -1 default when no group info arrived, leaves the
        // online count blank.
        if (onlineCount <= 0) {
            onlineCountView.setText("");
        } else {
            onlineCountView.setText(getString(R.string.chat_online_format, onlineCount));
        }

        groupNameView = (TextView) findViewById(R.id.tv_chatting_group_name);
        groupNameView.setText(groupName);

        // 修改行程状态时的加载标记
        loadingView = findViewById(R.id.waitting_load_state);

        // 最新消息到达时
        newMessageTip = (TextView) findViewById(R.id.tv_chatting_newMessageTip);
        newMessageTip.setVisibility(View.GONE);
        newMessageTip.setOnClickListener(new InterestScrollToBottomClickListener(
                this));

        // 消息中心
        pullToRefreshView =
                (MessageListPullToRefreshView) findViewById(R.id.lv_pull_refresh_list_messageCenter);
        // Pulling the list down triggers the listener that loads older messages.
        pullToRefreshView.setOnRefreshListener(new ChattingRefreshListener(this));

        messageListView = pullToRefreshView.getRefreshableView();
        messageListView.setDivider(null);
        messageListView.setClipToPadding(false);


        messageListView.setOnScrollListener(new ChattingScrollListener(this));

        // The adapter reports item actions to adapterListener.
        messageAdapter = new ChatRoomAdapter(this, adapterListener);
        messageAdapter.enableClickListeners();// 启用响应监听器
        messageListView.setAdapter(messageAdapter);
        messageListView.setItemsCanFocus(false);

        // 输入区
        // 语音输入入口
        voiceToggleIcon = (ImageView) findViewById(R.id.iv_chatroom_voice_icon);
        // 长按说话区
        voiceInputButton = (Button) findViewById(R.id.bt_chatroom_voice_input);
        inputContainer = findViewById(R.id.ll_chat_bottom_container);
        inputHint = (TextView) findViewById(R.id.tv_cahtroom_inputhint);
        background = (ImageView) findViewById(R.id.iv_chat_bottom);
        // Each input control gets its own listener class bound to this activity, and those
        // listeners change inputMode and call the static helpers.
        voiceToggleIcon.setOnClickListener(new ModeToggleClickListener(this));
        voiceInputButton.setOnTouchListener(new InterestVoiceRecordTouchListener(this));

        // 表情按钮
        emotionView = (EmotionGroupView) findViewById(R.id.evs_chat_emotion);
        emotionView.setEmotionClickListener(this);

        // 输入框
        attachmentEntryIcon = (ImageView) findViewById(R.id.iv_chatroom_add);
        attachmentEntryIcon.setOnClickListener(new AttachmentDialogClickListener(this));
        inputEditText = (EditText) findViewById(R.id.et_chatroom_inputbox);

        sendButton = (TextView) findViewById(R.id.tv_chatroom_send);
        emotionToggleIcon = (ImageView) findViewById(R.id.iv_chatroom_emotion_icon);
        sendButton.setOnClickListener(new SendTextClickListener(this));

        messageListView.setRecyclerListener(new MessageRecycleListener(this));
        inputEditText.setOnClickListener(new ShowInputPanelListener(this));

        messageListView.setOnTouchListener(new HideInputOnTouchListener(this));
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        emotionToggleIcon.setOnClickListener(new TogglePanelClickListener(this));

        // Shows the loading view and posts message 0 to tourStatusHandler five seconds ahead,
        // before the request is sent; the result arrives through onSuccess or onFailure.
        if (needSendTourStatus) {
            Animation validationAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
            loadingView.setVisibility(View.VISIBLE);
            if (validationAnim != null)
                loadingView.startAnimation(validationAnim);
            tourStatusHandler.sendEmptyMessageDelayed(0, 5000L);
            ModifyTourStatusRequest requestModel = new ModifyTourStatusRequest();
            requestModel.setSessionID(GroupChatSettings.getStoredToken());
            requestModel.setUserIdentity(GroupChatSettings.getCurrentIdentity());
            requestModel.setGroupId(groupId);
            // Throws NumberFormatException if the intent's tour status is not a number.
            requestModel.setTravelStatus(Integer.parseInt(tourStatus));
            tourStatusRequester.modifyTourStatus(requestModel);
        }

        // The heartbeat runs only when heartBeatEnabled is true, first after 10 hours and then
        // every 10 hours.
        if (heartBeatEnabled && heartBeatTimer != null) {
            heartBeatTimer.schedule(heartBeatTask, heartBeatInterval, heartBeatInterval);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempImagePath", tempImagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any further heartbeat runs, and nulling the fields keeps them
        // from being used again.
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
            heartBeatTimer = null;
        }
        if (heartBeatTask != null) {
            heartBeatTask.cancel();
            heartBeatTask = null;
        }
        // The receiver is unregistered once, and the service is told the chatting status is -1,
        // the counterpart of the group id sent in onStart.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
            Intent intent = new Intent(getApplicationContext(), GroupChatService.class);
            intent.setAction("action_groupchat_update_chatting_status");
            intent.putExtra("chatting_status", -1L);
            startService(intent);
        }
        // Starts a background sync for the group after the screen is gone.
        Thread thr = new Thread(new GroupMessageSyncRunnable(this));
        thr.start();
    }

    @Override
    protected void onPause() {
        // Releases the adapter's resources whenever the screen leaves the foreground.
        if (messageAdapter != null) {
            messageAdapter.release();
        }
        super.onPause();
        AppUtils.hideKeyboard(this, inputEditText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests the newest page of 20 messages with min id -1, so the list is
        // refreshed after returning from any other screen.
        MessageHistoryProcessor msgHistoryRequester =
                new MessageHistoryProcessor(getApplicationContext());
        msgHistoryRequester.registerListener(historyListener);
        MessageHistoryRequest request = new MessageHistoryRequest();
        request.setSessionID(AppSettings.getAppKey());
        request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
        request.setGroupId(groupId);
        request.setPageCount(20);
        request.setPageNumber(1);
        request.setMinMsgId(-1L);
        msgHistoryRequester.requestHistory(request);

        // Runs the push-resume work on a separate thread, so onResume does not block.
        Thread thr = new Thread(new InterestResumePushRunnable(this));
        thr.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ToastUtils.startSession(this);
        // Logs the chat room entry event with the group id and name.
        ToastUtils.trackEvent(this, R.string.gachat_enter_chatroom_format, Long.valueOf(groupId), groupName);
        Logger.debug("Chat GA action:", "session started!");
        Logger.debug("Chat GA action:", "send screen :{}", ToastUtils.getScreenName(context));
        // Tells GroupChatService which group is open; onDestroy sends -1 when the screen is
        // destroyed.
        Intent intent = new Intent(getApplicationContext(), GroupChatService.class);
        intent.setAction("action_groupchat_update_chatting_status");
        intent.putExtra("chatting_status", groupId);
        startService(intent);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
    }

    @Override
    protected void onStop() {
        // Ends the session started in onStart and hides the keyboard before stopping.
        ToastUtils.endSession(this);
        Logger.debug("Chat GA action:", "session end!");
        CommonUtil.hideSoftInput(context, inputEditText);
        super.onStop();
    }
}
