/*
 * Opens the QR-code scanning screen from the channel list; the list is not finished, so it stays
 * on the back stack.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;

/**
 * 扫描按钮点击监听器
 */
final class ScanClickListener implements View.OnClickListener {
    final GroupChatChannelListActivity activity;

    ScanClickListener(GroupChatChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        activity.startActivity(intent);
    }
}
