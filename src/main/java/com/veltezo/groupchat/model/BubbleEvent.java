/*
 * Event object carrying a single public visible flag, set at construction.
 */
package com.veltezo.groupchat.model;

/**
 * Bubble event
 */
public class BubbleEvent {
    public boolean visible;

    public BubbleEvent(boolean visible) {
        this.visible = visible;
    }
}
