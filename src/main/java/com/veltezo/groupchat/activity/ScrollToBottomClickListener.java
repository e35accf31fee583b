/*
 * On click, scrolls the chat list to the end, passing the adapter's item count. It then hides the
 * new-message hint, as ListScrollListener does when the bottom is reached by hand.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class ScrollToBottomClickListener implements View.OnClickListener{


    final GroupChattingActivity activity;

    ScrollToBottomClickListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.scrollToBottom(activity.chatAdapter.getCount());
        activity.newMessageHint.setVisibility(View.GONE);
    }
}
