/*
 * Wraps one MediaRecorder, created in the constructor, and tracks a RecorderState next to it.
 * Callers run prepare with an output path, then start, then stop, and call release to reset the
 * recorder for another round. Each call returns true when it works. A failure is caught, the state
 * is set back to IDLE and false is returned instead of an exception, so callers must check the
 * result.
 */
package com.veltezo.groupchat.audio;

import android.content.Context;
import android.media.MediaRecorder;

import com.veltezo.selfdriving.log.Logger;

public class AudioRecorder {
    private final String tag = AudioRecorder.class.getSimpleName();
    private Context context;
    private MediaRecorder recorder;
    private RecorderState state = RecorderState.IDLE;

    public AudioRecorder(Context context) {
        this.context = context;
        this.recorder = new MediaRecorder();
    }

    /**
     * MediaRecorder only starts after a successful prepare. A failed start is logged at debug
     * level and leaves the state IDLE, even if it was PREPARED before.
     */
    public final boolean start() {
        if (this.recorder != null) {
            try {
                this.recorder.start();
                this.state = RecorderState.START;
                return true;
            } catch (Exception e) {
                Logger.debug(this.tag, "start failed:" + e.toString());
            }
        } else {
            Logger.warn(this.tag, "start:mMediaRecoder = null");
        }
        this.state = RecorderState.IDLE;
        return false;
    }

    public final boolean prepare(String savePath) {
        if (this.recorder != null) {
            try {
                // reset returns the recorder to its initial state so it can be configured again
                // after an earlier recording. The setters must follow in this order, source,
                // format, encoder and output file, before prepare, or MediaRecorder throws.
                this.recorder.reset();
                // Source, format and encoder are given as raw int values.
                this.recorder.setAudioSource(1);
                this.recorder.setOutputFormat(2);
                this.recorder.setAudioEncoder(3);
                this.recorder.setOutputFile(savePath);
                this.recorder.prepare();
                this.state = RecorderState.PREPARED;
                return true;
            } catch (Exception ex) {
                // This failure is printed as a stack trace rather than sent to Logger.
                ex.printStackTrace();
            }
        } else {
            Logger.warn(this.tag, "reset:mMediaRecoder = null");
        }
        this.state = RecorderState.IDLE;
        return false;
    }

    public final boolean stop() {
        if (this.recorder != null) {
            try {
                // A failed stop is logged and reports IDLE rather than STOP.
                this.recorder.stop();
                this.state = RecorderState.STOP;
                return true;
            } catch (Exception ex) {
                Logger.debug(this.tag, ex.toString());
            }
        } else {
            Logger.warn(this.tag, "stop:mMediaRecoder = null");
        }
        this.state = RecorderState.IDLE;
        return false;
    }

    /**
     * Only calls reset, so the same recorder can be prepared again afterwards. The resulting state
     * is IDLE, not RELEASE.
     */
    public final boolean release() {
        if (this.recorder != null) {
            try {
                this.recorder.reset();
                this.state = RecorderState.IDLE;
                return true;
            } catch (Exception e) {
                Logger.debug(this.tag, "release failed:" + e.toString());
            }
        } else {
            Logger.warn(this.tag, "release:mMediaRecoder = null");
        }
        this.state = RecorderState.IDLE;
        return false;
    }

    public final RecorderState getState() {
        return this.state;
    }
}
