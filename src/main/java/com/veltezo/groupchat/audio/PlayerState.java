/*
 * States an audio player moves through; PlayerCompletionListener sets IDLE when non-looping
 * playback ends.
 */
package com.veltezo.groupchat.audio;

public enum PlayerState {
    IDLE, PREPARED, START, PAUSE, STOP, RELEASE
}
