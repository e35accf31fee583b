/*
 * Clears the avatar of message rows as the list moves them to its scrap heap for reuse.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

import com.veltezo.groupchat.view.MessageListItemView;

/**
 * message list item recycle listener
 */
final class MessageRecycleListener implements android.widget.AbsListView.RecyclerListener
{
    final InterestGroupChattingActivity activity;

    MessageRecycleListener(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onMovedToScrapHeap(View view)
    {
        // Row views of other types are left as they are.
        if (view instanceof MessageListItemView)
        {
            ((MessageListItemView)view).clearAvatar();
        }
    }

}
