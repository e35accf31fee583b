package com.veltezo.groupchat.adapter;

import android.view.View;

import com.veltezo.groupchat.audio.AudioPlayer;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.model.GetMemberInfoByIdRequest;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.OnMessageClickListener;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.view.MemberInfoDialog;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;

/**
 * 聊天室中消息点击事件监听器
 */
final class ChatRoomMessageClickListener implements OnMessageClickListener {
    final ChatRoomAdapter adapter;

    ChatRoomMessageClickListener(ChatRoomAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 如果本地路径为空或本地文件不存在，则需要下载并播放。
     */
    @Override
    public final void onMessageClick(final int pos, final int state) {

        Logger.verbose(ChatRoomAdapter.TAG, "onPlayClick:pos = " + pos + "; state = " + state
                                            + ";count = " + adapter.getCount());
        final ChatViewState wrapper = adapter.getItem(pos);

        if (adapter.audioPlayer == null) {
            adapter.audioPlayer = new AudioPlayer(adapter.context);
            adapter.audioPlayer.setCompletionListener(new PlayCompletionHandler(this));
        }

        if (wrapper != null && wrapper.getMessage() != null) {

            if (adapter.playingPosition != pos) {
                adapter.audioPlayer.prepare("");
                adapter.playingPosition = pos;
            }

            adapter.getItem(pos).getMessage().setRead(true);
            ChatDatabaseHelper.updateAudioMessageReadStatus(adapter.context, GroupChatSettings.getCurrentIdentity(),
                    wrapper.getMessage().getGroupId(), wrapper.getMessage().getMessageId(),
                    wrapper.getMessage().getMsgKey(), wrapper.getMessage().getSenderIdentity());
            switch (state) {
                case 0:
                case 2:
                    
                    String localPath = ChatDatabaseHelper.getMediaFileLocalPath(adapter.context, wrapper.getMessage()
                            .getGroupId(), wrapper.getMessage().getMessageId());
                    Logger.verbose(ChatRoomAdapter.TAG, "onPlayClick:localPath = " + localPath);
                    if (StringUtils.isEmpty(localPath)) {
                        ChatRoomAdapter.doDownload(adapter, pos, wrapper.getMessage()
                                .getContent());
                    } else {
                        File file = new File(localPath);
                        if (!file.exists()) {
                            ChatDatabaseHelper.updateMediaLocalPath(adapter.context, wrapper.getMessage()
                                    .getGroupId(), wrapper.getMessage().getMessageId(), "");
                            ChatRoomAdapter.doDownload(adapter, pos, wrapper.getMessage()
                                    .getContent());

                        } else {
                            ChatRoomAdapter.doPlay(adapter, pos, localPath);
                        }
                    }
                break;
                default:
                    break;
            }
            adapter.notifyDataSetChanged();
        } else {
            Logger.warn(ChatRoomAdapter.TAG, "onPlayClick:wraper = null");
        }
    }

    @Override
    public final void onMemberClick(int position, GroupMemberInfo memberInfo) {

        ChatViewState wrapper = adapter.getItem(position);
        if (wrapper != null) {
            if (wrapper.getMessage().getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity())) {
                GroupMemberInfo member = ChatDatabaseHelper.loadOnlineUserInfo(adapter.context);
                MemberInfoDialog.showMemberDialog(adapter.context, member);
            } else {
                GetMemberInfoByIdRequest request = new GetMemberInfoByIdRequest();
                request.setUserId(wrapper.getMessage().getUserId());
                adapter.memberLoader.fetchMemberInfo(request);
            }
        }
    }

    @Override
    public final void onViewClick(View view, int position) {
        adapter.messageView.showAt(view, 3, position);
    }
}
