/*
 * Feeds a list of group chat messages, building a sent-style or received-style row per item and
 * binding sender details looked up by identity in a member map. A voice row click goes to the
 * shared click listener, which starts either doDownload or doPlay, and the download callback also
 * ends in doPlay. A per-item count drives the voice icon: 1 is set when a download starts, 2 on
 * download results 0, 2, 3 or 4, and 3 once playback starts, and getView resets stale 1 or 3
 * values to 0. playingPosition and the single AudioPlayer are the shared state, cleared by the
 * completion listener and by release.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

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
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends BaseItemAdapter<ChatViewState> {
    /**
     * Popup that the row listeners open with showAt, built around the listener passed to the
     * constructor.
     */
    ActionPopupWindow messageView;
    final static String TAG = ChatMessageAdapter.class.getSimpleName();
    /**
     * Single player shared by all rows. release sets it to null, and the click listener builds a
     * new one on the next message click.
     */
    AudioPlayer audioPlayer;
    /**
     * 管理群成员和管理员信息
     */
    private Map<String, GroupMemberInfo> memberInfoMap = new HashMap<String, GroupMemberInfo>();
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

    public ChatMessageAdapter(Context context, ActionPopupListener listener) {
        super(context);
        messageView = new ActionPopupWindow(context, listener);
        audioPlayer = new AudioPlayer(context);
        // On completion the listener resets playingPosition to -1 and refreshes, so the next
        // getView turns the finished row's count 3 back to 0.
        audioPlayer.setCompletionListener(new PlaybackCompletionListener(this));
    }

    /**
     * Starts an asynchronous voice download for the row, but only when url is non-empty and the
     * row holds a message. DownloadCallback gets the same wrapper and position and finishes the
     * flow.
     */
    static void doDownload(ChatMessageAdapter adapter, int position, String url) {
        Logger.verbose(TAG, "doDownload:pos = " + position + ";url = " + url);
        if (!StringUtils.isEmpty(url)) {
            ChatViewState wrapper = adapter.getItem(position);
            if (wrapper != null && wrapper.getMessage() != null) {
                MediaDownloadTask mdt = new MediaDownloadTask();
                mdt.setMediaType(2);
                mdt.setListener(new DownloadCallback(adapter, wrapper, position));
                // The file name comes from group id and message id, so each message maps to one
                // file. For example, group "g1" and message "42" give "g1_42.m4a".
                String fileName = wrapper.getMessage().getGroupId() + "_" + wrapper.getMessage().getMessageId()
                        + ".m4a";// 音频文件后缀名是m4a
                Logger.verbose(TAG, "fileName = " + fileName);
                // Runs on the thread pool executor, so several downloads proceed in parallel
                // rather than queuing one after another on the serial default.
                mdt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, fileName);
                // Count 1 is set right after the task is queued, so the refresh below shows this
                // row's download state.
                adapter.getItem(position).setCount(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Plays a local file for the row. Because of the short-circuit, start is only tried when
     * prepare returns true.
     */
    static void doPlay(ChatMessageAdapter adapter, int position, String localPath) {
        Logger.verbose(TAG, "doPlay:pos = " + position + "; localPath = " + localPath);
        if (adapter.audioPlayer != null) {
            if (adapter.audioPlayer.prepare(localPath) && adapter.audioPlayer.start()) {
                // Count 3 is set only if this row is still the playing one, since another click
                // may have moved playingPosition while a download was running.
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
        // Keeps playingPosition on the same message. If row 5 is playing and row 2 is removed, it
        // becomes 4. Removing a later row leaves it unchanged.
        if (position < playingPosition) {
            playingPosition--;
        }
        notifyDataSetChanged();
    }

    /**
     * Stores status on the first row that has this msgKey and was sent by the current identity.
     * Rows from other senders are skipped. ItemClickListener later opens its popup only when this
     * stored value is 3.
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
        // The list is refreshed even when no row matched.
        notifyDataSetChanged();
    }

    /**
     * One instance serves every row, and each row passes its own position with each callback.
     */
    private OnMessageClickListener clickListener = new ChatMessageClickListener(this);

    public final void setMessages(List<ChatViewState> list, boolean clear) {
        // With clear false, the new rows are appended after the existing ones, so existing indexes
        // and playingPosition keep pointing at the same messages.
        if (clear) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void setMemberInfos(Map<String, GroupMemberInfo> infos) {
        // The given map replaces the old one. Senders missing from it get no binding in getView.
        memberInfoMap = infos;
        notifyDataSetChanged();
    }

    /**
     * A second call does nothing because audioPlayer is already null.
     */
    public final void release() {
        if (audioPlayer != null) {
            playingPosition = -1;
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewState wrapper = getItem(position);
        if (wrapper != null) {
            View itemView = convertView;
            // For a new view, isSelected picks the type: true builds a send view and false builds
            // a from view.
            if (convertView == null) {
                if (wrapper.isSelected()) {
                    itemView = new ChattingMsgSendView(context);
                } else {
                    itemView = new ChattingMsgFromView(context);
                }
            } else {
                // A recycled view of the wrong type is cleared and dropped, and a fresh view of
                // the right type is built. A recycled view of the matching type is reused as it
                // is.
                if (convertView instanceof ChattingMsgSendView) {
                    if (!wrapper.isSelected()) {
                        ((ChattingMsgSendView) convertView).clearClickListeners();
                        itemView = new ChattingMsgFromView(context);
                    }
                } else if (convertView instanceof ChattingMsgFromView) {
                    if (wrapper.isSelected()) {
                        ((ChattingMsgFromView) convertView).clearImages();
                        itemView = new ChattingMsgSendView(context);
                    }
                }
            }
            View itemClick = itemView.findViewById(R.id.chat_view_area);
            if (clickEnabled) {
                // The long-click listener is replaced on every bind, so it carries this row's
                // current position.
                itemClick.setOnLongClickListener(new ItemLongClickListener(this, position));
            }
            // Without a member entry for the sender, the view is returned without any message
            // bound to it.
            GroupMemberInfo info = memberInfoMap.get(wrapper.getMessage().getSenderIdentity());
            if (info != null) {
                if (itemView instanceof ChattingMsgSendView) {
                    ((ChattingMsgSendView) itemView).setOnMessageClickListener(clickListener);
                    ((ChattingMsgSendView) itemView).bindMessage(wrapper, info, position);
                    /*
                     * 重置非当前播放项的动画状态，避免列表复用时错乱
                     */
                    if (playingPosition != position && (wrapper.getCount() == 3 || wrapper.getCount() == 1)) {
                        // For example, row 4 kept count 3 from earlier playback while
                        // playingPosition is now 7, so row 4 is set to 0. A count of 2 is kept.
                        wrapper.setCount(0);
                    }
                    ((ChattingMsgSendView) itemView).setAudioState(wrapper.getCount());
                    // Only sent rows get a voice icon click listener. It opens the popup only when
                    // the row's stored status is 3.
                    if (clickEnabled) {
                        ((ChattingMsgSendView) itemView).voiceStatusIcon.setOnClickListener(new ItemClickListener(this,
                                position));
                    }
                } else if (itemView instanceof ChattingMsgFromView) {
                    ((ChattingMsgFromView) itemView).setOnMessageClickListener(clickListener);
                    ((ChattingMsgFromView) itemView).bindMessage(wrapper, info, position);
                    /*
                     * 重置非当前播放项的动画状态，避免列表复用时错乱
                     */
                    if (playingPosition != position && (wrapper.getCount() == 3 || wrapper.getCount() == 1)) {
                        // This applies the same reset to received rows, which get no icon click
                        // listener.
                        wrapper.setCount(0);
                    }
                    ((ChattingMsgFromView) itemView).setAudioState(wrapper.getCount());
                }
            }
            return itemView;
        }
        // With no item at this position, the recycled view is passed back unchanged, and it may be
        // null.
        return convertView;
    }
}
