package com.veltezo.groupchat.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.IOException;

/*
 * 声音播放器
 */
public class AudioPlayer {
    private final String tag = AudioPlayer.class.getSimpleName();
    private MediaPlayer player;
    private Context context;
    MediaPlayer.OnCompletionListener completionListener;
    PlayerState state = PlayerState.IDLE;

    public AudioPlayer(Context context) {
        this.context = context;
        this.player = new MediaPlayer();
        this.player.setOnCompletionListener(new IdleOnCompletionListener(this));

    }

    public final void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;

        player.setOnCompletionListener(new PlayerCompletionListener(this));
    }


    /**
     * 开始播放 需要调用 prepare完成之后
     */
    public final boolean start() {
        
        if (player == null || (state != PlayerState.PREPARED && state != PlayerState.PAUSE)) {
            Logger.warn(tag, "start:mMediaPlayer = null or invalid state:mCurrentPlayerState = " + state);
            state = PlayerState.IDLE;
            return false;

        }

        try {
            player.start();
            state = PlayerState.START;
            return true;
        } catch (Exception ex) {
            Logger.error(tag, "start exception:" + ex.toString());
        }
        state = PlayerState.IDLE;
        return false;
    }

    /**
     * 准备播放，需要调用一次start方法
     */
    public final boolean prepare(String localPath) {
        
        if (player != null) {
            if (StringUtils.isEmpty(localPath)) {
                player.reset();
            } else {
                try {
                    player.reset();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(localPath);
                    player.prepare();
                    state = PlayerState.PREPARED;
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.warn(tag, "reset:mMediaPlayer = null");
        }
        state = PlayerState.IDLE;
        return false;
    }

    public final void release() {
        try {
            player.reset();
            player.release();
        } catch (Exception ex) {
            Logger.error(tag, "destory exception:" + ex.toString());
        }
    }


    public final boolean isLooping() {
        
        if (player != null) {
            return player.isLooping();
        } else {
            Logger.warn(tag, "isLooping:mMediaPlayer = null");
        }

        return false;
    }
}
