package com.veltezo.groupchat.audio;

import android.media.MediaPlayer;

final class IdleOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer audioPlayer;
    IdleOnCompletionListener(AudioPlayer player) {
        audioPlayer = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        audioPlayer.state = PlayerState.IDLE;
    }
}
