/*
 * On click, scrolls the chat list to its last item using the adapter's current count and hides the
 * new-message tip. ChattingScrollListener also hides that tip when the list end is reached.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class InterestScrollToBottomClickListener implements View.OnClickListener {
    final InterestGroupChattingActivity activity;

    InterestScrollToBottomClickListener(InterestGroupChattingActivity chattingActivity) {
        activity = chattingActivity;
    }

    @Override
    public final void onClick(View v) {
        InterestGroupChattingActivity.scrollListToEnd(activity, activity.messageAdapter.getCount());
        activity.newMessageTip.setVisibility(View.GONE);
    }
}
