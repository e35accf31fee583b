package com.veltezo.groupchat.activity;

/**
 * Task to scroll to target position
 */
public final class ScrollToPositionTask implements Runnable
{
    final GroupChattingActivity activity;
    private int position;

    /**
     * Constructor
     * @param activity caller
     * @param position target position of list view
     */
    public ScrollToPositionTask(GroupChattingActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Position is fixed at construction, so later list changes do not alter how many stored
     * messages are shown.
     */
    @Override
    public final void run()
    {
        activity.loadLocalMessages(position);
    }

}
