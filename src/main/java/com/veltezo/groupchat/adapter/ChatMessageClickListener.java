/*
 * Handles callbacks from ChatMessageAdapter rows. A message click marks the message read in memory
 * and in the database, and for states 0 and 2 it finds or downloads the voice file and plays it.
 * It also rebuilds the adapter's player after a release, opens a member dialog on member clicks,
 * and opens the adapter's popup on view clicks.
 */
package com.veltezo.groupchat.adapter;

import android.view.View;

import com.veltezo.groupchat.audio.AudioPlayer;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.OnMessageClickListener;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.view.MemberInfoDialog;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;

/*package*/final class ChatMessageClickListener implements OnMessageClickListener {
    final ChatMessageAdapter adapter;

    /*package*/ChatMessageClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onMessageClick(int position, int state) {
        Logger.verbose(ChatMessageAdapter.TAG, "onPlayClick:pos = " + position + "; state = " + state + ";count = "
                + adapter.getCount());
        ChatViewState wrapper = adapter.getItem(position);
        // After release the player is null, so a new one is built here with a completion listener
        // that clears playingPosition in the same way.
        if (adapter.audioPlayer == null) {
            adapter.audioPlayer = new AudioPlayer(adapter.context);
            adapter.audioPlayer.setCompletionListener(new NestedPlaybackCompletionListener(this));
        }
        if (wrapper == null || wrapper.getMessage() == null) {
            Logger.warn(ChatMessageAdapter.TAG, "onPlayClick:wraper = null");
        } else {
            // Moving to another row calls prepare with an empty path before the clicked row
            // becomes playingPosition. Clicking the playing row again skips this step.
            if (adapter.playingPosition != position) {
                adapter.audioPlayer.prepare("");
                adapter.playingPosition = position;
            }
            // Read status is recorded for every state, before the switch.
            adapter.getItem(position).getMessage().setRead(true);
            ChatDatabaseHelper.updateAudioMessageReadStatus(adapter.context,
                    GroupChatSettings.getCurrentIdentity(),
                    wrapper.getMessage().getGroupId(),
                    wrapper.getMessage().getMessageId(),
                    wrapper.getMessage().getMsgKey(),
                    wrapper.getMessage().getSenderIdentity());
            // Only states 0 and 2 load and play. Any other state only marks the message read and
            // refreshes.
            switch (state) {
                case 0:
                case 2: {
                    String localPath = ChatDatabaseHelper
                            .getMediaFileLocalPath(adapter.context,
                                    wrapper.getMessage()
                                            .getGroupId(),
                                    wrapper.getMessage()
                                            .getMessageId());
                    Logger.verbose(ChatMessageAdapter.TAG, "onPlayClick:localPath = " + localPath);
                    // No stored path means the file was never fetched, so the message content is
                    // used as the download url.
                    if (StringUtils.isEmpty(localPath)) {
                        ChatMessageAdapter.doDownload(adapter, position, wrapper.getMessage().getContent());
                        break;
                    }
                    // A stored path whose file is gone is cleared before downloading again. That
                    // way the stale path doesn't remain if the new download fails.
                    if (!new File(localPath).exists()) {
                        ChatDatabaseHelper.updateMediaLocalPath(adapter.context,
                                wrapper.getMessage()
                                        .getGroupId(),
                                wrapper.getMessage()
                                        .getMessageId(), "");
                        ChatMessageAdapter.doDownload(adapter, position, wrapper.getMessage().getContent());
                        break;
                    }
                    ChatMessageAdapter.doPlay(adapter, position, localPath);
                }
                break;
                default:
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onMemberClick(int position, GroupMemberInfo info) {
        MemberInfoDialog.showMemberDialog(adapter.context, info);
    }

    @Override
    public final void onViewClick(View view, int position) {
        // Opens the shared popup at the clicked view, with mode 3 and the row position.
        adapter.messageView.showAt(view, 3, position);
    }
}
