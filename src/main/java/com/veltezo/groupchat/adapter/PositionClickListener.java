/*
 * Opens the adapter's message view at a tapped chat row, using the position the listener was made
 * for.
 */
package com.veltezo.groupchat.adapter;

import android.view.View;

import com.veltezo.selfdriving.log.Logger;

/**
 *
 * listener for image cell and sound cell click.
 *
 */
final class PositionClickListener implements View.OnClickListener {
        final ChatRoomAdapter adapter;
        final int position;

        PositionClickListener(ChatRoomAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            Logger.debug(ChatRoomAdapter.TAG, "selected pos is:" + position);
            // Out-of-range positions and items whose getPosition is not 3 are ignored.
            if (position < 0 || position >= adapter.getCount() || adapter.getItem(position).getPosition() != 3) {
                return;
            }
            adapter.messageView.showAt(v, 2, position);
        }
    }
