/*
 * Completion callback for players that the click listener builds after a release. Like the
 * constructor's listener, it clears playingPosition so getView resets the finished row's icon.
 */
package com.veltezo.groupchat.adapter;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

/**
 * 播放完成回调
 */
/*package*/final class NestedPlaybackCompletionListener implements OnCompletionListener {
    final ChatMessageClickListener parentListener;

    /*package*/NestedPlaybackCompletionListener(ChatMessageClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // -1 means no row is playing.
        parentListener.adapter.playingPosition = -1;
        parentListener.adapter.notifyDataSetChanged();
    }
}
