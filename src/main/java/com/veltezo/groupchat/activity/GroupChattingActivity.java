/*
 * Runs the chat screen for one group on Android: a pull-to-refresh message list, a text box with
 * an emotion panel, hold-to-talk voice input and picture attachments. Each outgoing message
 * follows the same path: it is saved locally under a key made from the current time in
 * milliseconds, sent through a processor, upload task or thread, added to the adapter, and
 * followed by a delayed handler message carrying that key. History pages come from
 * MessageHistoryProcessor through listeners that the constructor builds, and group members are
 * requested from GroupChatService in onCreate. onStart and onDestroy tell that service which group
 * is open, and onSaveInstanceState keeps the pending photo path when the activity is recreated.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.MessageListPullToRefreshView;
import com.veltezo.groupchat.adapter.ChatMessageAdapter;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.EmotionInfo;
import com.veltezo.groupchat.model.Emotions;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.IntroduceMessage;
import com.veltezo.groupchat.model.MediaUploadInputInfo;
import com.veltezo.groupchat.model.MessageHistoryRequest;
import com.veltezo.groupchat.model.MessageInfo;
import com.veltezo.groupchat.api.ChatMessageProcessor;
import com.veltezo.groupchat.api.MessageHistoryListener;
import com.veltezo.groupchat.api.MessageHistoryProcessor;
import com.veltezo.groupchat.api.SendMessageCallback;
import com.veltezo.groupchat.api.SendMessageProcessor;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.audio.AudioRecorder;
import com.veltezo.groupchat.audio.MediaUploadTask;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.groupchat.util.StorageDirs;
import com.veltezo.groupchat.view.ActionPopupListener;
import com.veltezo.groupchat.view.EmotionGroupView;
import com.veltezo.groupchat.view.EmotionSelectListener;
import com.veltezo.groupchat.view.MessageListView;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.entity.GroupMemberList;
import com.veltezo.groupchat.entity.MessageState;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.utils.AppCache;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the emotion panel's listener, so panel clicks arrive in onEmotionSelected on this
 * activity.
 */
public class GroupChattingActivity extends Activity implements EmotionSelectListener {
	Context activityContext;
	
	/**
	 * Target position of the last smooth scroll started by scrollToBottom; jump scrolls leave it
	 * unchanged.
	 */
	private int pendingScrollPosition;
	
	/**
	 * Lower bound for the next older-history request; -1 is sent when there is no loaded message
	 * to measure from.
	 */
	long minMessageId;
	int loadedCount;
	
	/**
	 * Incremented once for every message passed to addMessage, whether sent or received.
	 */
	int newMessageCount;
	
	private final int defaultPageSize;
	
	/**
	 * The four input modes; updateInputMode switches on the literal values 80 to 83, so these
	 * numbers must stay in step with its cases.
	 */
	private final int modeText;
	private final int modeTextFocus;
	private final int modeVoice;
	private final int modeEmotion;
	int inputMode;
	boolean loadingHistory;
	
	String[] pickOptions;
	/**
	 * Image folder with a trailing slash, so file names such as a millisecond timestamp plus
	 * ".jpg" can be appended directly.
	 */
	String cacheDir;
	
	/**
	 * The constructor sets 1, but onCreate overwrites it with the "groupId" extra, or -1 when the
	 * extra is absent.
	 */
	long groupId;
	String groupName;
	int scrollState;
	/**
	 * 视图模型列表
	 */
	List<ChatViewState> chatViewStates;
	
	/**
	 * Created in onCreate with this activity; voice recording goes through it.
	 */
	AudioRecorder chatController;

	
	/**
	 * UI更新Handler
	 */
	Handler uiHandler;
	
	/**
	 * 消息接收器
	 */
	GroupChatMessageReceiver messageReceiver;

	
	/**
	 * 群名称视图
	 */
	TextView titleView;
	TextView subtitleView;
	TextView newMessageHint;
	/**
	 * 聊天消息列表视图
	 */
	
	MessageListView messageListView;
	ChatMessageAdapter chatAdapter;
	
	/**
	 * 消息输入控件，调用系统文本输入框，表情等
	 */
	ImageView voiceToggle;
	EditText inputEditText;
	EmotionGroupView emotionView;
	TextView sendButton;
	ImageView emotionToggle;
	MessageListPullToRefreshView pullToRefreshView;
	
	View bottomBar;
	TextView hintView;
	ImageView moreButton;
	Button holdToTalkButton;
	
	ImageView attachButton;

	long lastSyncId;
	/**
	 * Starts empty instead of null.
	 */
	String draftText;
	
	/**
	 * Output path for camera pictures; it is saved and restored across recreation so request 8 can
	 * still find the file.
	 */
	String currentPhotoPath;
	
	/**
	 * Keyed by member identity; updateMemberMap fills it and hands it to the adapter.
	 */
	Map<String,GroupMemberInfo> memberMap;
	
	GroupMemberList groupMemberData;
	
	SendMessageCallback sendCallback;
	
	MessageHistoryListener initialHistoryListener;
	
	MessageHistoryListener loadMoreListener;
	
	ActionPopupListener itemActionListener;
	
	static String logTag = GroupChattingActivity.class.getSimpleName();
	
	/**
	 * The callbacks are built here with a reference to this activity, so they exist before
	 * onCreate wires any views.
	 */
	public GroupChattingActivity()
	{
		super();
		
		this.loadedCount = 0;
		this.newMessageCount = 0;
		
		this.defaultPageSize = 300;
		this.currentPhotoPath = null;
		this.pickOptions = new String[]{"相册", "拍照"};
		
		this.modeText = 80;
		this.modeTextFocus = 81;
		this.modeVoice = 82;
		this.modeEmotion = 83;
		this.inputMode = modeText;
		this.lastSyncId = -1;
		this.draftText = "";
		this.minMessageId = -1;
		this.loadingHistory = false;
		this.groupId = 1;
		
		this.memberMap = new HashMap<String,GroupMemberInfo>();
		this.groupMemberData = null;
		
		this.sendCallback = new ChatSendListener(this);
		
		this.initialHistoryListener = new HistoryLoadListener(this);
		
		this.loadMoreListener = new HistoryErrorListener(this);
		
		this.itemActionListener = new MessageMenuListener(this);
	}
	
	
	
	/**
	 * Saves an outgoing message in the local database and returns it. For type 3 the text is
	 * wrapped in an IntroduceMessage holding the sender's stored profile and serialised to JSON;
	 * if no profile is stored for the current identity, nothing is saved and null is returned.
	 */
	private ChatMessage createMessage(String messageKey, String content, int messageType)
	{
		String entityContent = content;
		
		if(3 == messageType)
		{
			GroupMemberInfo senderInfo = ChatDatabaseHelper.loadUserInfo(this.getApplicationContext(), GroupChatSettings.getCurrentIdentity());
			if(null == senderInfo)
			{
				return null;
			}
			
			try
			{
				IntroduceMessage introMessage = new IntroduceMessage();
				introMessage.setIntroduce(content);
				introMessage.setAge(senderInfo.getAge());
				introMessage.setAvatar(senderInfo.getAvatar());
				introMessage.setNickname(senderInfo.getNickName());
				introMessage.setSex(senderInfo.getSex());
				introMessage.setSign(senderInfo.getSign());
				introMessage.setUserType(senderInfo.getUserType());
				
				entityContent = JsonUtils.toJson(introMessage);
			}
			catch(IOException e)
			{
				// If serialisation fails, the plain text is stored instead of the JSON.
				entityContent = content;
			}
			
		}	
		
		return ChatDatabaseHelper.saveSendMessage(getApplicationContext(), GroupChatSettings.getCurrentIdentity(), this.groupId, messageKey, entityContent, messageType);
	}
	
	/**
	 * Unlike text messages, the stored content is the local file path, with the duration kept
	 * alongside it (0 for images).
	 */
	final ChatMessage createMediaMessage(String messageKey, String localFileName, int messageType, int duration)
	{
		return ChatDatabaseHelper.saveSendMediaMessage(getApplicationContext(), GroupChatSettings.getCurrentIdentity(), this.groupId, messageKey, localFileName, messageType, duration);
	}
	
	// 将服务端返回的历史消息转换为本地聊天消息
	List<ChatMessage> toChatMessages(List<MessageInfo> infoList)
	{
		// A null list gives an empty result, so callers never need a null check.
		List<ChatMessage> messages = new LinkedList<ChatMessage>();
		if (null != infoList)
		{
			for (MessageInfo info : infoList)
			{
				ChatMessage message = new ChatMessage();
				message.setUserType(info.getUserType());
				message.setSenderIdentity(info.getSenderIdentity());
				message.setContent(info.getContent());
				message.setMessageId(info.getMessageId());
				// The group id comes from this screen, not from the server record, so every
				// converted message belongs to the open group.
				message.setGroupId(this.groupId);
				message.setUserId(info.getUserId());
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
	 * Scrolls the list to its end. The argument is only compared with 200: callers pass the
	 * adapter count, so a list of 250 items always jumps. Below that, a gap of more than 20 rows
	 * also jumps; for example total 50 with last visible 25 jumps, while last visible 40 scrolls
	 * smoothly and records 50 as the pending position.
	 */
	void scrollToBottom(int duration)
	{
		int lastVisibleItemPosition = messageListView.getLastVisiblePosition();

		// Zero or less means the list has not laid out any row yet, so nothing is scrolled.
		if (lastVisibleItemPosition <= 0)
		{
			Logger.warn(logTag, "smoothScrollToEnd: last=" + lastVisibleItemPosition + ", mMsgListView not ready");
			return;
		}

		View lastView = messageListView.getChildAt(lastVisibleItemPosition - messageListView.getFirstVisiblePosition());

		if (null != lastView)
		{
			lastView.getBottom();
		}
		
		int total = chatAdapter.getCount();
		if (Math.abs(duration) > 200)
		{
			messageListView.setSelection(total);
		}
		else
		{
			if ((total - lastVisibleItemPosition) > 20)
			{
				messageListView.setSelection(total);
			}
			else
			{
				messageListView.smoothScrollToPosition(total);

				this.pendingScrollPosition = total;
			}
		}
		
	}

	/**
	 * Wraps one message in a ChatViewState and passes it to the adapter as a single-item list with
	 * the flag false. The state is marked selected when the sender is the current user, and
	 * sendStatus is stored as its position; every send path here passes 5.
	 */
	public final void addMessage(ChatMessage message, int sendStatus)
	{
		if (null != message)
		{
			ChatViewState viewState = new ChatViewState();
			viewState.setExpanded(false);
			viewState.setSelected(message.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity()));
			viewState.setMessage(message);
			viewState.setPosition(sendStatus);
			viewState.clearCache();
			List<ChatViewState> viewStates = new ArrayList<ChatViewState>();
			viewStates.add(viewState);
			chatAdapter.setMessages(viewStates, false);
			newMessageCount++;
			
			// 别人的新消息且列表未在底部时，显示新消息提示
			if (messageListView.getLastVisiblePosition() < chatAdapter.getCount() - 2
					&& !GroupChatSettings.getCurrentIdentity().equals(message.getSenderIdentity()))
			{
				newMessageHint.setVisibility(View.VISIBLE);
			}
			else
			{
				newMessageHint.setVisibility(View.GONE);
				scrollToBottom(chatAdapter.getCount());
			}
		}
	}

	@Override
	public final void onEmotionSelected(EmotionInfo emotion)
	{
		if (null != emotion)
		{
			// Type 1 inserts an emotion into the text, 2 sends a stored emotion image, 3 deletes
			// one character, 4 opens the image picker; other values do nothing.
			int emotionInputResId = emotion.getEmotionResType();
			switch (emotionInputResId)
			{
			case 1:
			{
				// 插入表情
				SpannableString emotionStr = Emotions.buildEmotionSpannable(emotion.getEmotionName(), GroupChattingActivity.this.getApplicationContext());
				// The current text is copied as a plain string, so earlier spans are dropped; the
				// rebuild two lines below renders every emotion name in the text again.
				SpannableStringBuilder sb = new SpannableStringBuilder(new SpannableString(inputEditText.getText().toString()));
				sb.insert(inputEditText.getSelectionStart(), emotionStr);
				SpannableString spannableString = Emotions.buildEmotionSpannable(sb.toString(), GroupChattingActivity.this.getApplicationContext());
				// 设置编辑框文本内容和光标位置
				inputEditText.setText(spannableString);
				// The cursor goes to the end of the text, not just after the inserted emotion.
				inputEditText.setSelection(spannableString.length());
			}
				break;
			case 2:
			{
				File file = new File(emotion.getEmotionFileName());
				if (file.exists())
				{
					// An emotion whose file is missing is ignored without any message.
					this.sendImageMessage(file);
				}
			}
				break;
			case 3:
			{
				int start = inputEditText.getSelectionStart();
				// With the cursor at position 0 there is nothing before it, so nothing is deleted.
				if (start > 0)
				{
					Editable editable = inputEditText.getText();
					if (null != editable && editable.length() > 0)
					{
						editable.delete(start - 1, start);
					}
				}
			}
				break;
			case 4:
			{
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				// Request 10 is handled in onActivityResult, which turns the picked image into a
				// new favorite emotion.
				this.startActivityForResult(intent, 10);
			}
				break;
			default:
			{
			}
				break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Logger.verbose(logTag, "onActivityResult:requestCode = "+requestCode+";resultCode = "+resultCode);
		// A result code of 0, Activity.RESULT_CANCELED, skips all handling and goes straight to
		// the superclass.
		if (0 != resultCode)
		{
			switch (requestCode)
			{
			case 7:
			{
				// When the image folder is unavailable the method returns early, so
				// super.onActivityResult is not called for this result.
				if(!AppCache.isPathAvailable(this.cacheDir))
				{
					return;
				}
				
				Uri selectedImage = data.getData();
				File temp = CommonUtil.getFileFromUri(this, selectedImage);
				// The picked image is compressed into a new file named by the current time in
				// milliseconds, so the original file is left unchanged.
				this.currentPhotoPath = this.cacheDir + String.valueOf(System.currentTimeMillis()) + ".jpg";
				CommonUtil.compressImage(temp.getAbsolutePath(), this.currentPhotoPath, 800, -1);
				File albumFile = new File(this.currentPhotoPath);
				sendImageMessage(albumFile);
			}
				break;
			case 8:
			{
				if(!AppCache.isPathAvailable(this.cacheDir))
				{
					return;
				}
				
				// The camera picture is compressed in place at the saved currentPhotoPath before
				// it is sent.
				CommonUtil.compressImage(this.currentPhotoPath, this.currentPhotoPath, 800, -1);
				File cameraFile = new File(this.currentPhotoPath);
				sendImageMessage(cameraFile);
			}
				break;
			case 10:
			{
				if (null != data)
				{
					Uri selectedImage = data.getData();
					File temp = CommonUtil.getFileFromUri(this, selectedImage);
					String emoDir = this.cacheDir + System.currentTimeMillis() + ".jpg";
					// Favorite emotions are compressed to a 60 dp square, converted to pixels for
					// this device.
					CommonUtil.compressImage(temp.getAbsolutePath(), emoDir, AppUtils.dip2px(this.getApplicationContext(), 60.0F), AppUtils.dip2px(this.getApplicationContext(), 60.0F));
					File albumFile = new File(emoDir);
					if (albumFile.exists())
					{
						// The emotion is only registered when compression produced a file, but the
						// panel is refreshed either way.
						Emotions.addFavoriteEmotion(this.getApplicationContext(), emoDir);

					}
					emotionView.refresh();
					
				}
			}
				break;
			}
			
			
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * An empty or null path sends nothing. The millisecond key ties together the local record, the
	 * upload input, the AudioSendListener and the delayed handler message.
	 */
	void sendAudioMessage(String audioPath, int duration)
	{
		Logger.verbose(logTag, "sendAudioMessage:path = " + audioPath);
		if (!StringUtils.isEmpty(audioPath))
		{
			String audioKey = String.valueOf(System.currentTimeMillis());
			ChatMessage newMsg = createMediaMessage(audioKey, audioPath, 2, duration);
			MediaUploadTask uploadTask = new MediaUploadTask();
			uploadTask.setListener(new AudioSendListener(this, audioKey));
			MediaUploadInputInfo inputInfo = new MediaUploadInputInfo();
			inputInfo.setPath(audioPath);
			inputInfo.setMsgKey(audioKey);
			inputInfo.setMediaType(2);
			inputInfo.setGroupId(String.valueOf(this.groupId));
			inputInfo.setTime(duration);
			// The serial executor runs media uploads one at a time in the order they were started.
			uploadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new MediaUploadInputInfo[]{inputInfo});
			this.addMessage(newMsg, 5);
			// arg1 is the index of the last adapter item after addMessage, and the key goes in
			// obj; the message is delivered 10000 ms later.
			Message msg = uiHandler.obtainMessage(11, this.chatAdapter.getCount() - 1, 0, audioKey);
			uiHandler.sendMessageDelayed(msg, 10000);
		}
	}
	
	/**
	 * Same flow as voice messages, except the upload runs on its own new thread and the stored
	 * duration is 0.
	 */
	void sendImageMessage(File picFile)
	{
		if (null != picFile)
		{
			Logger.verbose(logTag, "sendImageMessage:file path = " + picFile.getAbsolutePath());

			// Push delivery is resumed first if it was stopped, so replies can reach this device.
			if (JPushInterface.isPushStopped(getApplicationContext()))
			{
				Logger.debug(logTag, "jpush stopped, resume it");
				JPushInterface.resumePush(getApplicationContext());
			}
			else
			{
				Logger.debug(logTag, "jpush status okay");
			}
			String imageKey = String.valueOf(System.currentTimeMillis());
			ChatMessage newMsg = createMediaMessage(imageKey, picFile.getAbsolutePath(), 1, 0);
			new Thread(new ImageUploadRunnable(GroupChattingActivity.this, picFile, imageKey)).start();
			this.addMessage(newMsg, 5);
			Message msg = uiHandler.obtainMessage(11, this.chatAdapter.getCount() - 1, 0, imageKey);
			uiHandler.sendMessageDelayed(msg, 10000);
			
		}
	}
	
	/**
	 * Only types 3 and 0 are sent to the server here; any other type is still stored, shown and
	 * given the delayed handler message. A null text sends nothing.
	 */
	void sendChatMessage(String inputContent, int messageType)
	{
		if (null != inputContent)
		{
			
			if (JPushInterface.isPushStopped(getApplicationContext()))
			{
				Logger.debug(logTag, "jpush stopped, resume it");
				JPushInterface.resumePush(getApplicationContext());
			}
			else
			{
				Logger.debug(logTag, "jpush status okay");
			}
			String messageKey = String.valueOf(System.currentTimeMillis());
			// For type 3 this can be null when the sender profile is missing; addMessage then adds
			// nothing.
			ChatMessage newMsg = createMessage(messageKey, inputContent, messageType);
			
			if (messageType == 3)
			{
				ChatMessageProcessor processor = new ChatMessageProcessor(getApplicationContext());
				// The server receives the raw introduction text, while the local record holds the
				// JSON built in createMessage.
				processor.sendMessage(inputContent, messageKey, this.groupId);
				processor.registerListener(sendCallback);
			}
			else if (messageType == 0)
			{
				SendMessageProcessor sendProcessor = new SendMessageProcessor(getApplicationContext());
				sendProcessor.sendMessage(inputContent, messageKey, this.groupId);
				sendProcessor.registerListener(sendCallback);
			}
			this.addMessage(newMsg, 5);
			Message msg = uiHandler.obtainMessage(11, this.chatAdapter.getCount() - 1, 0, messageKey);
			uiHandler.sendMessageDelayed(msg, 10000);
		}
	}
	
	/**
	 * Reads the group record from the local database on the calling thread and posts it as handler
	 * message 1; with no record nothing is posted.
	 */
	final void updateGroupInfo()
	{
		MessageState groupState = ChatDatabaseHelper.loadUserGroupInfo(getApplication(), this.groupId);
		
		if(null != groupState)
		{
			Message message = uiHandler.obtainMessage(1, groupState);
			uiHandler.sendMessage(message);
			
		}
	}
	
	// 加载比当前最早一条更早的历史消息
	void loadMoreHistory()
	{
		// Requests 10 messages per page, starting at page 1.
		MessageHistoryProcessor processor = new MessageHistoryProcessor(this.getApplicationContext());
		processor.registerListener(this.loadMoreListener);
		MessageHistoryRequest request = new MessageHistoryRequest();
		request.setSessionID(AppSettings.getAppKey());
		request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
		request.setGroupId(this.groupId);
		request.setPageCount(10);
		request.setPageNumber(1);
		if (null != this.chatViewStates && this.chatViewStates.size() > 0)
		{
			// The first entry of chatViewStates sets the lower bound; with a null or empty list -1
			// is sent, the same value requestHistory uses for its first page.
			this.minMessageId = this.chatViewStates.get(0).getMessage().getMessageId();
		}
		else
		{
			this.minMessageId = -1;
		}
		Logger.debug(logTag, "mCurrentMinMsgId:" + this.minMessageId);
		request.setMinMsgId(this.minMessageId);
		processor.requestHistory(request);
	}
	
	// 开始加载历史记录：只保存已知成员的消息，所以在群成员存好之后请求
	void requestHistory()
	{
		// The first history request asks for 20 messages with no lower bound (-1), and its results
		// go to initialHistoryListener.
		MessageHistoryProcessor processor = new MessageHistoryProcessor(this.getApplicationContext());
		processor.registerListener(this.initialHistoryListener);
		MessageHistoryRequest request = new MessageHistoryRequest();
		request.setSessionID(AppSettings.getAppKey());
		request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
		request.setGroupId(groupId);
		request.setPageCount(20);
		request.setPageNumber(1);
		request.setMinMsgId(-1);
		processor.requestHistory(request);
	}
	
	/**
	 * Replaces chatViewStates with the latest count messages from the database, read on the
	 * calling thread, then signals handler message 4.
	 */
	void loadLocalMessages(int count)
	{
		this.chatViewStates = ChatDatabaseHelper.loadLatestMessage(this.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), this.groupId, count);
		uiHandler.sendEmptyMessage(4);
	}
	
	// 根据当前输入模式切换输入控件
	void updateInputMode()
	{
		// Only mode 81 moves focus to the text box and shows the keyboard; the other three hide
		// it. Mode 82 swaps the text box for the hold-to-talk button, mode 83 shows the emotion
		// panel, and any other value changes nothing.
		switch (this.inputMode)
		{
		case 80:
			voiceToggle.setImageResource(2130838006);
			emotionToggle.setImageResource(2130838003);
			holdToTalkButton.setVisibility(View.GONE);
			inputEditText.setVisibility(View.VISIBLE);
			emotionView.setVisibility(View.GONE);
			CommonUtil.hideSoftInput(activityContext, inputEditText);
			break;
		case 81:
			voiceToggle.setImageResource(2130838006);
			emotionToggle.setImageResource(2130838003);
			holdToTalkButton.setVisibility(View.GONE);
			inputEditText.setVisibility(View.VISIBLE);
			emotionView.setVisibility(View.GONE);
			inputEditText.requestFocus();
			CommonUtil.showSoftInput(activityContext, inputEditText);
			break;
		case 82:
			voiceToggle.setImageResource(2130838004);
			emotionToggle.setImageResource(2130838003);
			holdToTalkButton.setVisibility(View.VISIBLE);
			inputEditText.setVisibility(View.GONE);
			emotionView.setVisibility(View.GONE);
			CommonUtil.hideSoftInput(activityContext, inputEditText);
			break;
		case 83:
			voiceToggle.setImageResource(2130838006);
			emotionToggle.setImageResource(2130838004);
			holdToTalkButton.setVisibility(View.GONE);
			inputEditText.setVisibility(View.VISIBLE);
			emotionView.setVisibility(View.VISIBLE);
			CommonUtil.hideSoftInput(activityContext, inputEditText);
			break;
		default:
			break;
		}
	}
	
	void hideSoftKeyboard()
	{
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both checks are needed because with nothing focused there is no window token to pass to
		// the input manager.
		if (null != getCurrentFocus() && null != getCurrentFocus().getWindowToken())
		{
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
	
	// 用群成员信息刷新成员表并交给适配器
	void updateMemberMap()
	{
		// Special members are added first and normal members second, so an identity found in both
		// lists keeps the normal entry. Existing entries are never removed here, only added or
		// replaced.
		if (null != this.groupMemberData)
		{
			List<GroupMemberInfo> leaders = this.groupMemberData.getSpecialMembers();
			if (null != leaders)
			{
				for (GroupMemberInfo info : leaders)
				{
					this.memberMap.put(info.getIdentity(), info);
				}
			}
			List<GroupMemberInfo> members = this.groupMemberData.getNormalMembers();
			if (null != members)
			{
				for (GroupMemberInfo info : members)
				{
					this.memberMap.put(info.getIdentity(), info);
				}
			}
			this.chatAdapter.setMemberInfos(this.memberMap);
		}
	}
	
	  @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Restores the camera output path so that a result for request 8 still finds the picture
		// after the activity is recreated.
		if (null != savedInstanceState)
		{
			this.currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(2130903066);
		this.activityContext = this;
		
		this.minMessageId = -1;
		this.loadingHistory = false;
		this.loadedCount = 0;
		Intent intent = getIntent();
		// -1 is used when the extra is missing, which replaces the constructor's value.
		this.groupId = intent.getLongExtra("groupId", -1);
		this.groupName = intent.getStringExtra("groupName");
		// Must exist before updateGroupInfo and any send below, since both post to it.
		uiHandler = new MessageHandler(this);

		findViewById(R.id.title_member).setOnClickListener(new GroupInfoClickListener(this));
		findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
		titleView = (TextView) findViewById(R.id.title_name);
		subtitleView = (TextView) findViewById(R.id.group_description);
		this.newMessageHint = (TextView) findViewById(R.id.new_message_hint);
		this.newMessageHint.setVisibility(View.GONE);
		this.newMessageHint.setOnClickListener(new ScrollToBottomClickListener(this));
		pullToRefreshView = (MessageListPullToRefreshView) findViewById(R.id.message_list_container);
		pullToRefreshView.setOnRefreshListener(new PullRefreshListener(this));
		messageListView = pullToRefreshView.getRefreshableView();
		messageListView.setOnScrollListener(new ListScrollListener(this));
		messageListView.setDivider(null);
		messageListView.setClipToPadding(false);
		chatAdapter = new ChatMessageAdapter(this, this.itemActionListener);
		chatAdapter.enableClickListeners();
		messageListView.setAdapter(chatAdapter);
		messageListView.setItemsCanFocus(false);

		// 键盘组件
		this.voiceToggle = (ImageView) findViewById(R.id.btn_voice_select);
		this.holdToTalkButton = (Button) findViewById(R.id.btn_press_to_speak);
		this.bottomBar = findViewById(R.id.recorder_layout);
		this.hintView = (TextView) findViewById(R.id.recording_hint);
		this.moreButton = (ImageView) findViewById(R.id.btn_voice_more_option);
		this.voiceToggle.setOnClickListener(new ToggleModeClickListener(this));
		holdToTalkButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		this.emotionView = (EmotionGroupView) findViewById(R.id.emotion_select_panel);
		this.emotionView.setEmotionClickListener(this);


		// 调用系统选择文件，图像等
		this.attachButton = (ImageView) findViewById(R.id.btn_multimedia);
		this.attachButton.setOnClickListener(new AttachClickListener(this));
		this.inputEditText = (EditText) findViewById(R.id.et_sendmessage);
		this.sendButton = (TextView) findViewById(R.id.btn_send);
		this.emotionToggle = (ImageView) findViewById(R.id.voice_selector);
		this.sendButton.setOnClickListener(new SendClickListener(this));

		// 获取群成员列表
		new Thread(new GroupInfoLoadTask(this, (byte) 0)).start();		
		
		messageListView.setRecyclerListener(new ScrapRecycleListener(this));
		this.inputEditText.setOnClickListener(new InputModeClickListener(this));
		this.messageListView.setOnTouchListener(new TouchHideListener(this));
		
		this.inputEditText.addTextChangedListener(new SearchTextWatcher(this));
		
		
		this.emotionToggle.setOnClickListener(new ToggleModeClickListener2(this));
		
		messageReceiver = new GroupChatMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(GroupChatService.ACTION_MSG_RECEIVED);
		intentFilter.addAction(GroupChatService.ACTION_GROUP_MEMBER_UPDATED);
		// Listens for received messages and member updates; onDestroy unregisters it.
		registerReceiver(messageReceiver, intentFilter);

		this.updateGroupInfo();
		
		Intent memberIntent = new Intent(this.getApplicationContext(), GroupChatService.class);
		memberIntent.setAction(GroupChatService.ACTION_REQUEST_GROUP_MEMBER);
		memberIntent.putExtra("groupId", this.groupId);
		// Asks the chat service to fetch the members of this group.
		this.startService(memberIntent);
		
		// 历史记录在群成员加载后请求（MessageHandler 3）
		
		this.chatController = new AudioRecorder(this);
		
		StorageDirs.initDirs();
		
		// The folders are created first so the cached path points at an existing folder.
		this.cacheDir = StorageDirs.getImageDir() + "/";

		//如果有数据直接发送
		String intoduce = intent.getStringExtra("selfintro");
		// An introduction passed by the caller is sent at once as a type 3 message, after the
		// adapter, handler and cache folder are ready.
		if(!StringUtils.isEmpty(intoduce))
		{
			this.sendChatMessage(intoduce, 3);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate.
		outState.putString("currentPhotoPath", this.currentPhotoPath);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and reset keep the receiver from being unregistered twice; the chatting
		// status -1 sent here undoes the group id sent in onStart.
		if (messageReceiver != null){
			unregisterReceiver(messageReceiver);
			messageReceiver = null;

			// 清除正在聊天的群
			Intent intent = new Intent(this.getApplicationContext(), GroupChatService.class);
			intent.setAction("action_groupchat_update_chatting_status");
			intent.putExtra("chatting_status", -1L);
			this.startService(intent);
		}

		// Runs on a new thread whether or not the receiver was registered.
		new Thread(new UploadUserInfoTask(GroupChattingActivity.this, (byte) 0)).start();
	}
	
	@Override
	protected void onPause()
	{
		// The adapter is released before the superclass call, and the keyboard is hidden
		// afterwards.
		if(null != this.chatAdapter)
		{
			this.chatAdapter.release();
		}
		
		super.onPause();
		
		AppUtils.hideKeyboard(this, inputEditText);
	}
	  
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The push resume work runs off the main thread each time the screen returns.
		new Thread(new ResumePushRunnable(this, (byte) 0)).start();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		// This session is closed in onStop.
		ToastUtils.startSession(this);
		ToastUtils.trackScreen(this, 2131101204, Long.valueOf(this.groupId), this.groupName);
		
		Logger.debug("Chat GA action:", "session started!");
		Logger.debug("Chat GA action:", "send screen :{}", ToastUtils.getScreenName(activityContext));

		Intent intent = new Intent(this.getApplicationContext(), GroupChatService.class);
		intent.setAction("action_groupchat_update_chatting_status");
		// Tells the service this group is open; onDestroy later sends -1.
		intent.putExtra("chatting_status", this.groupId);
		this.startService(intent);
		// 更新通知栏
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancels the notification with id 1 when the chat comes to the front.
		nm.cancel(1);
	}
	
	

	@Override
	protected void onStop()
	{
		// Ends the session that onStart began, then hides the keyboard before the superclass call.
		ToastUtils.endSession(this);
		
		Logger.debug("Chat GA action:", "session end!");
		
		CommonUtil.hideSoftInput(activityContext, this.inputEditText);

		super.onStop();
	} 
}
