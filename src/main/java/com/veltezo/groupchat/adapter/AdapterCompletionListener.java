package com.veltezo.groupchat.adapter;

import android.media.MediaPlayer;

final class AdapterCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatRoomAdapter adapter;

    AdapterCompletionListener(ChatRoomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompletion(MediaPlayer arg0) {

        adapter.playingPosition = -1;

        adapter.notifyDataSetChanged();
    }
}
