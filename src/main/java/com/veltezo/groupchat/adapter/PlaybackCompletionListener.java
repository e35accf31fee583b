/*
 * Completion callback for the player built in ChatMessageAdapter's constructor. Clearing
 * playingPosition lets the next getView turn the finished row's count 3 back to 0.
 */
package com.veltezo.groupchat.adapter;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

final class PlaybackCompletionListener implements OnCompletionListener {
    final ChatMessageAdapter adapter;

    PlaybackCompletionListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        adapter.playingPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
