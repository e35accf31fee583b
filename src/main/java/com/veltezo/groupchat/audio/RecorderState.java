/*
 * States AudioRecorder assigns after each call, falling back to IDLE whenever a call fails.
 */
package com.veltezo.groupchat.audio;

public enum RecorderState {
    IDLE, PREPARED, START, STOP, RELEASE
}
