/*
 * Holds per-row display state for one chat list entry: the message shown, whether the row is
 * selected or expanded, its position and a count. Each accessor reads or writes one field directly
 * with no checks, so callers keep the fields consistent with each other.
 */
package com.veltezo.groupchat.entity;

import com.veltezo.groupchat.model.ChatMessage;

/**
 * View state for chat list.
 */
public final class ChatViewState {
    private ChatMessage message;
    private boolean selected;
    private boolean expanded;
    private int position;
    private Object cache;
    /**
     * Starts at 0, so a fresh instance reports a count of 0 until setCount is called.
     */
    private int count = 0;

    public final ChatMessage getMessage() {
        return message;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setMessage(ChatMessage message) {
        this.message = message;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets the cache reference to null so the object it held can be released.
     */
    public final void clearCache() {
        cache = null;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final int getPosition() {
        return position;
    }

    public final int getCount() {
        return count;
    }
}
