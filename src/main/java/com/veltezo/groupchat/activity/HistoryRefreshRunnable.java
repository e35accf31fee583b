/*
 * Reloads the activity's locally stored messages, then signals the activity's handler with message
 * 2.
 */
package com.veltezo.groupchat.activity;

/**
 * 获取新的历史消息
 */
final class HistoryRefreshRunnable implements Runnable
{
    final MessageHistoryActivity activity;

    private HistoryRefreshRunnable(MessageHistoryActivity messagehistoryactivity)
    {
        activity = messagehistoryactivity;
    }

    HistoryRefreshRunnable(MessageHistoryActivity messagehistoryactivity, byte byte0)
    {
        this(messagehistoryactivity);
    }

    public final void run()
    {
        MessageHistoryActivity.loadLocalMessages(activity);
        // The signal follows the load, so the handler runs only once loading has returned.
        activity.handler.sendEmptyMessage(2);
    }

}
