/*
 * Long-click handler for a chat row's message area in ChatMessageAdapter, holding the row position
 * from binding.
 */
package com.veltezo.groupchat.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.veltezo.selfdriving.log.Logger;

final class ItemLongClickListener implements OnLongClickListener {
    final int position;
    final ChatMessageAdapter adapter;

    ItemLongClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        Logger.debug(ChatMessageAdapter.TAG, "selected pos is:" + position);
        if (position >= 0 && position < adapter.getCount()) {
            adapter.messageView.showAt(v, 1, position);
        }
        // The long press is consumed even when the position is out of range, so no click follows
        // it.
        return true;
    }
}
