/*
 * Click handler for a sent row's voice status icon in ChatMessageAdapter, holding the position the
 * row was bound with.
 */
package com.veltezo.groupchat.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltezo.selfdriving.log.Logger;

/*package*/final class ItemClickListener implements OnClickListener {
    final int position;
    final ChatMessageAdapter adapter;

    ItemClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Logger.debug(ChatMessageAdapter.TAG, "selected pos is:" + position);
        // Opens the popup in mode 2 only when the position is still in range and the row's status,
        // set by updateItemStatus, equals 3.
        if (position >= 0 && position < adapter.getCount() && adapter.getItem(position).getPosition() == 3) {
            adapter.messageView.showAt(v, 2, position);
        }
    }
}
