/*
 * Opens the group detail screen for the current chat after hiding the keyboard. It passes the
 * group id, the group name and the activity's loadedCount as extras.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;

/**
 * 群组信息点击监听器
 */
final class GroupInfoClickListener implements View.OnClickListener {
    final GroupChattingActivity activity;

    GroupInfoClickListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideSoftKeyboard();
        Intent intent = new Intent(activity.getApplicationContext(),
                GroupInfoDetailActivity.class);
        intent.putExtra("groupId", activity.groupId);
        intent.putExtra("groupName", activity.groupName);
        // The value sent as groupMemberCount is loadedCount, the same counter that
        // HistoryErrorListener increments for each page of older history.
        intent.putExtra("groupMemberCount", activity.loadedCount);
        activity.startActivity(intent);
    }
}
