/*
 * Forwards MediaPlayer completion to an AudioPlayer. It sets the player's state to IDLE unless the
 * player is looping, then calls the player's own completionListener if one is set.
 */
package com.veltezo.groupchat.audio;

import android.media.MediaPlayer;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer audioPlayer;

    PlayerCompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The state is updated before the forwarded listener runs, so that listener already sees
        // IDLE after non-looping playback.
        if (!this.audioPlayer.isLooping()) {
            this.audioPlayer.state = PlayerState.IDLE;
        }
        if (this.audioPlayer.completionListener != null) {
            this.audioPlayer.completionListener.onCompletion(mp);
        }
    }
}
