/*
 * Runnable that loads local messages into the chat activity for a position fixed at construction;
 * every run of the same instance uses that same position.
 */
package com.veltezo.groupchat.activity;

/**
 * Scrolls the chat list to the given position.
 */
public final class DelayedPositionRunnable implements Runnable {
    final InterestGroupChattingActivity activity;

    private int position;

    public DelayedPositionRunnable(InterestGroupChattingActivity interestGroupChattingActivity, int pos) {
        activity = interestGroupChattingActivity;
        this.position = pos;
    }

    @Override
    public final void run() {
        InterestGroupChattingActivity.loadLocalMessages(activity, position);
    }
}
