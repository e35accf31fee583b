/*
 * Feeds a chat room list much like ChatMessageAdapter, but builds each row's sender info from
 * fields carried on the message, so every row is bound without a member lookup. Newly built row
 * views also receive the sender's tour status. Voice rows use the same flow: clicks go to the room
 * click listener, doDownload marks count 1 and fetches the file, doPlay marks count 3, and getView
 * resets stale 1 or 3 values to 0 unless the row is playing. The adapter also registers as a
 * MemberInfoProcessor callback: a loaded member opens the member dialog, while a null result or an
 * error shows a short toast.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.veltezo.groupchat.api.MemberInfoCallback;
import com.veltezo.groupchat.api.MemberInfoProcessor;
import com.veltezo.groupchat.audio.AudioPlayer;
import com.veltezo.groupchat.audio.MediaDownloadTask;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.OnMessageClickListener;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.view.ActionPopupListener;
import com.veltezo.groupchat.view.ActionPopupWindow;
import com.veltezo.groupchat.view.ChattingMsgFromView;
import com.veltezo.groupchat.view.ChattingMsgSendView;
import com.veltezo.groupchat.view.MemberInfoDialog;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public class ChatRoomAdapter extends BaseItemAdapter<ChatViewState> implements MemberInfoCallback {
    /**
     * Popup opened by the row listeners, built around the listener passed to the constructor.
     */
    ActionPopupWindow messageView;
    final static String TAG = ChatRoomAdapter.class.getSimpleName();
    /**
     * Player shared by all rows. release nulls it.
     */
    AudioPlayer audioPlayer;
    /**
     * Created in the constructor with this adapter registered on it, so onSuccess and onError
     * below receive its results.
     */
    MemberInfoProcessor memberLoader;
    /**
     * 动画播放的位置
     */
    int playingPosition = -1;

    /**
     * 是否启用点击事件
     */
    private boolean clickEnabled = true;

    /**
     * 启用点击事件
     */
    public final void enableClickListeners() {
        clickEnabled = true;
    }

    public ChatRoomAdapter(Context context, ActionPopupListener listener) {
        super(context);
        messageView = new ActionPopupWindow(context, listener);
        audioPlayer = new AudioPlayer(context);
        // On completion, playingPosition is cleared so the finished row's icon is reset on the
        // next redraw.
        audioPlayer.setCompletionListener(new AdapterCompletionListener(this));
        memberLoader = new MemberInfoProcessor(context);
        memberLoader.registerListener(this);
    }

    /**
     * Starts an asynchronous voice download only for a non-empty url and a row that holds a
     * message. The file name joins group id and message id, so group "7" and message "15" give
     * "7_15.m4a".
     */
    static void doDownload(ChatRoomAdapter adapter, int position, String url) {
        Logger.verbose(TAG, "doDownload:pos = " + position + ";url = " + url);
        if (!StringUtils.isEmpty(url)) {
            ChatViewState wrapper = adapter.getItem(position);
            if (wrapper != null && wrapper.getMessage() != null) {
                MediaDownloadTask mdt = new MediaDownloadTask();
                mdt.setMediaType(2);
                mdt.setListener(new ChatFileDownloadListener(adapter, wrapper, position));
                String fileName = wrapper.getMessage().getGroupId() + "_" + wrapper.getMessage().getMessageId()
                        + ".m4a";// 音频文件后缀名是m4a
                Logger.verbose(TAG, "fileName = " + fileName);
                // Uses the thread pool executor so downloads of different rows can run in
                // parallel.
                mdt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, fileName);
                // Count 1 marks the row as downloading on the refresh that follows.
                adapter.getItem(position).setCount(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Plays a local file. start runs only if prepare succeeded.
     */
    static void doPlay(ChatRoomAdapter adapter, int position, String localPath) {
        Logger.verbose(TAG, "doPlay:pos = " + position + "; localPath = " + localPath);
        if (adapter.audioPlayer != null) {
            if (adapter.audioPlayer.prepare(localPath) && adapter.audioPlayer.start()) {
                // Count 3 is set only while this row is still playingPosition, because a later
                // click may have moved it during a download.
                if (adapter.playingPosition == position) {
                    adapter.getItem(position).setCount(3);
                }
                adapter.notifyDataSetChanged();
            } else if (adapter.getItem(position) != null && adapter.getItem(position).getMessage() != null) {
                ChatMessage cm = adapter.getItem(position).getMessage();
                ChatDatabaseHelper.updateMediaLocalPath(adapter.context, cm.getGroupId(), cm.getMessageId(), "");
            }
        }
    }

    /**
     * 移除点击位置的消息
     */
    public final void removeItem(int position) {
        items.remove(position);
        // Shifts playingPosition down when an earlier row is removed. For example, playing row 3
        // becomes row 2 after row 0 is removed.
        if (position < playingPosition) {
            playingPosition--;
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(GroupMemberInfo info) {
        // A null info is handled as an error, so the user gets the toast instead of an empty
        // dialog.
        if (info != null) {
            MemberInfoDialog.showMemberDialog(context, info);
        } else {
            onError();
        }
    }

    /**
     * Sets status on the first row that has this msgKey and was sent by the current identity, then
     * stops searching.
     */
    public final void updateItemStatus(String msgKey, int status) {
        for (ChatViewState wrapper : items) {
            ChatMessage message = wrapper.getMessage();
            String selfIdentity = GroupChatSettings.getCurrentIdentity();
            if (selfIdentity.equals(message.getSenderIdentity()) && msgKey.equals(message.getMsgKey())) {
                wrapper.setPosition(status);
                break;
            }
        }
        // The list is refreshed whether or not a row matched.
        notifyDataSetChanged();
    }

    /**
     * A single listener shared by all rows, which pass their position on each call.
     */
    private OnMessageClickListener clickListener = new ChatRoomMessageClickListener(this);

    public final void setMessages(List<ChatViewState> list, boolean clear) {
        // With clear false, rows are appended after the existing ones, so earlier indexes stay
        // valid.
        if (clear) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void release() {
        // Does nothing if already released.
        if (audioPlayer != null) {
            playingPosition = -1;
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public final void onError() {
        // Shown for member lookups that fail or return nothing.
        Toast.makeText(context, context.getString(R.string.chat_empty_user_info), Toast.LENGTH_SHORT).show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewState wrapper = getItem(position);
        if (wrapper != null) {
            View itemView = convertView;
            if (convertView == null) {
                if (wrapper.isSelected()) {
                    // New views take the sender's tour status from the message. isSelected decides
                    // between the send layout and the from layout.
                    itemView = new ChattingMsgSendView(context, wrapper.getMessage().getSenderTourStatus());
                } else {
                    itemView = new ChattingMsgFromView(context, wrapper.getMessage().getSenderTourStatus());
                }
            } else {
                // A recycled view of the other type is cleared and replaced by a new view. A
                // matching recycled view is reused.
                if (convertView instanceof ChattingMsgSendView) {
                    if (!wrapper.isSelected()) {
                        ((ChattingMsgSendView) convertView).clearClickListeners();
                        itemView = new ChattingMsgFromView(context, wrapper.getMessage().getSenderTourStatus());
                    }
                } else if (convertView instanceof ChattingMsgFromView) {
                    if (wrapper.isSelected()) {
                        ((ChattingMsgFromView) convertView).clearImages();
                        itemView = new ChattingMsgSendView(context, wrapper.getMessage().getSenderTourStatus());
                    }
                }
            }
            View itemClick = itemView.findViewById(R.id.chat_view_area);
            if (clickEnabled) {
                // A fresh long-click listener is set on every bind so it holds this row's
                // position.
                itemClick.setOnLongClickListener(new ItemLongClickListener2(this, position));
            }
            // 发送者信息直接取自消息本身
            GroupMemberInfo info = new GroupMemberInfo();
            // A new info object is built on every bind from the message's nickname, avatar,
            // identity and user type, so no member map entry is needed.
            info.setNickName(wrapper.getMessage().getSenderNickName());
            info.setAvatar(wrapper.getMessage().getSenderImage());
            info.setIdentity(wrapper.getMessage().getSenderIdentity());
            info.setUserType(wrapper.getMessage().getUserType());
            if (itemView instanceof ChattingMsgSendView) {
                ((ChattingMsgSendView) itemView).setOnMessageClickListener(clickListener);
                ((ChattingMsgSendView) itemView).bindMessage(wrapper, info, position);
                /*
                 * 重置非当前播放项的动画状态，避免列表复用时错乱
                 */
                if (playingPosition != position && (wrapper.getCount() == 3 || wrapper.getCount() == 1)) {
                    // For example, with playingPosition 2, a row at position 6 that still holds
                    // count 1 or 3 is shown with count 0. Count 2 is left as it is.
                    wrapper.setCount(0);
                }
                ((ChattingMsgSendView) itemView).setAudioState(wrapper.getCount());
                // Only sent rows get a click listener on the voice status icon.
                if (clickEnabled) {
                    ((ChattingMsgSendView) itemView).voiceStatusIcon.setOnClickListener(new PositionClickListener(this,
                            position));
                }
            } else if (itemView instanceof ChattingMsgFromView) {
                ((ChattingMsgFromView) itemView).setOnMessageClickListener(clickListener);
                ((ChattingMsgFromView) itemView).bindMessage(wrapper, info, position);
                /*
                 * 重置非当前播放项的动画状态，避免列表复用时错乱
                 */
                if (playingPosition != position && (wrapper.getCount() == 3 || wrapper.getCount() == 1)) {
                    // Received rows get the same reset but no icon listener.
                    wrapper.setCount(0);
                }
                ((ChattingMsgFromView) itemView).setAudioState(wrapper.getCount());
            }
            return itemView;
        }
        // With no item, the recycled view is returned unchanged, and it may be null.
        return convertView;
    }
}
