/*
 * Receives the result of downloading a chat message's media file. Depending on the result it
 * either marks the item, or stores the path and starts playback through ChatRoomAdapter.doPlay.
 * The listener keeps the adapter, the message's view state and the row position it was made for.
 */
package com.veltezo.groupchat.adapter;

import com.veltezo.groupchat.audio.DownloadListener2;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;

/**
 *
 * callback for file download result.
 *
 */
final class ChatFileDownloadListener implements DownloadListener2 {
    final ChatRoomAdapter adapter;
    final ChatViewState messageProvider;
    final int position;

    ChatFileDownloadListener(ChatRoomAdapter adapter, ChatViewState props, int position) {
        this.adapter = adapter;
        this.messageProvider = props;
        this.position = position;
    }

    @Override
    public final void onDownloadResult(int result, String localPath) {
        Logger.verbose(ChatRoomAdapter.TAG, "doDownload:result = " + result + "; path = " + localPath);
        // Results 0, 2, 3 and 4 set the item's count to 2 and refresh the list without playing.
        // Result 1 plays straight away. Result 5 plays only after the file is confirmed and its
        // path is saved. Any other value does nothing.
        switch (result) {
            case 0:
            case 2:
            case 3:
            case 4:
                adapter.getItem(position).setCount(2);
                adapter.notifyDataSetChanged();
                return;
            case 1:
                break;
            case 5:
                if (StringUtils.isEmpty(localPath) || !new File(localPath).exists()) {
                    return;
                }
                // save the local path to the database
                ChatMessage message = messageProvider.getMessage();
                // The path is stored in the database before playback starts.
                ChatDatabaseHelper.updateMediaLocalPath(adapter.context, message.getGroupId(), message.getMessageId(), localPath);
                break;
            default:
                return;
        }
        ChatRoomAdapter.doPlay(adapter, position, localPath);
    }
}
