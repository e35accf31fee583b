/*
 * When the list moves a row view to its recycle heap, clears the avatar of message rows before the
 * row is reused. Any other view is left untouched.
 */
package com.veltezo.groupchat.activity;

import android.view.View;
import android.widget.AbsListView;

import com.veltezo.groupchat.view.MessageListItemView;

final class ScrapRecycleListener implements AbsListView.RecyclerListener {
    
    final GroupChattingActivity activity;
    
    ScrapRecycleListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMovedToScrapHeap(View view) {
        if (view instanceof MessageListItemView) {
            MessageListItemView recycledItemView = (MessageListItemView) view;
            recycledItemView.clearAvatar();
        }
    }

}
