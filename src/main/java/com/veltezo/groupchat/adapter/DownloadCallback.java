/*
 * Receives the result of a voice download started by ChatMessageAdapter.doDownload, and either
 * marks the row with count 2 or goes on to play the file.
 */
package com.veltezo.groupchat.adapter;

import com.veltezo.groupchat.audio.DownloadListener2;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;

/*package*/final class DownloadCallback implements DownloadListener2 {
    final ChatMessageAdapter adapter;
    final ChatViewState item;
    final int position;

    /*package*/DownloadCallback(ChatMessageAdapter adapter, ChatViewState item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onDownloadResult(int result, String path) {
        Logger.verbose(ChatMessageAdapter.TAG, "doDownload:result = " + result + "; path = " + path);
        // Results 0, 2, 3 and 4 set count 2 and stop. Result 1 plays the path as given. Result 5
        // plays only after checking that the file exists and storing its path. Any other code does
        // nothing.
        switch (result) {
            case 0:
            case 2:
            case 3:
            case 4: {
                adapter.getItem(position).setCount(2);
                adapter.notifyDataSetChanged();
                return;
            }
            case 1:
                break;
            case 5: {
                if (StringUtils.isEmpty(path)) {
                    return;
                }
                File localFile = new File(path);
                if (!localFile.exists()) {
                    return;
                }
                ChatMessage cm = item.getMessage();
                // Storing the path lets the next click play the file directly instead of
                // downloading it again.
                ChatDatabaseHelper.updateMediaLocalPath(adapter.context, cm.getGroupId(), cm.getMessageId(), path);
                break;
            }
            default:
                return;
        }
        ChatMessageAdapter.doPlay(adapter, position, path);
    }
}
