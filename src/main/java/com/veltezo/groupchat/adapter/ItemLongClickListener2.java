package com.veltezo.groupchat.adapter;

import android.view.View;

import com.veltezo.selfdriving.log.Logger;

final class ItemLongClickListener2 implements View.OnLongClickListener {
    final ChatRoomAdapter adapter;
    final int position;

    ItemLongClickListener2(ChatRoomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        Logger.debug(ChatRoomAdapter.TAG, "selected pos is:" + position);

        if (position >= 0 && position < adapter.getCount()) {
            adapter.messageView.showAt(v, 1, position);
        }

        return true;
    }
}
