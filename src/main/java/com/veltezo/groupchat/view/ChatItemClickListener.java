/*
 * Forwards a tap on a chat item to the view's message listener, passing the item position captured
 * at construction and the audio player's state at the moment of the tap.
 */
package com.veltezo.groupchat.view;

import android.view.View;

final class ChatItemClickListener implements View.OnClickListener {
    final ChattingMsgFromView view;
    final int position;

    ChatItemClickListener(ChattingMsgFromView fromViewIn, int itemPosition) {
        view = fromViewIn;
        position = itemPosition;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when no listener is set.
        if (view.messageClickListener != null) {
            view.messageClickListener.onMessageClick(position, view.audioPlayer.getState());
        }
    }
}
