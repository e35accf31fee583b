/*
 * Forwards a long press on a chat item to the message listener's onViewClick, passing the bubble
 * background view and the item position.
 */
package com.veltezo.groupchat.view;

import android.view.View;

final class ChatItemLongClickListener implements View.OnLongClickListener {
    final ChattingMsgFromView view;
    final int position;

    ChatItemLongClickListener(ChattingMsgFromView fromViewIn, int itemPosition) {
        view = fromViewIn;
        position = itemPosition;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (view.messageClickListener != null) {
            view.messageClickListener.onViewClick(view.bubbleBackground, position);
        }
        // Returning true consumes the long press, even with no listener set, so Android does not
        // also deliver a normal click.
        return true;
    }
}
