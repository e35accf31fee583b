package com.veltezo.groupchat.adapter;

import android.media.MediaPlayer;

final class PlayCompletionHandler implements MediaPlayer.OnCompletionListener {
    final ChatRoomMessageClickListener handler;

    PlayCompletionHandler(ChatRoomMessageClickListener handler) {
        this.handler = handler;
    }

    @Override
    public final void onCompletion(MediaPlayer arg0) {
        handler.adapter.playingPosition = -1;

        handler.adapter.notifyDataSetChanged();

    }
}
