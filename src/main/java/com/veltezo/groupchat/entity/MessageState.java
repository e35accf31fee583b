/*
 * Mutable holder for one message's state code, timestamp, text and kind.
 */
package com.veltezo.groupchat.entity;

/**
 * Message state.
 */
public final class MessageState {
    /**
     * Starts at -1, so an instance whose state was never set can be told apart from one explicitly
     * set to 0.
     */
    private int state = -1;
    private long timestamp;
    private String text;
    private int kind;

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final int getKind() {
        return kind;
    }
}
