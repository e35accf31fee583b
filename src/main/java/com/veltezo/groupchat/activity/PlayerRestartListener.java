/*
 * Rewinds the scanner's media player when playback ends.
 */
package com.veltezo.groupchat.activity;

import android.media.MediaPlayer;

final class PlayerRestartListener implements android.media.MediaPlayer.OnCompletionListener
{

    final ScanQRCodeActivity activity;

    PlayerRestartListener(ScanQRCodeActivity scanqrcodeactivity)
    {
        activity = scanqrcodeactivity;
    }

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        // Seeking to 0 lets the next start() play the sound from the beginning.
        mediaplayer.seekTo(0);
    }
}
