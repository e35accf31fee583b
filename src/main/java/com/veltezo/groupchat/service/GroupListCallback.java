package com.veltezo.groupchat.service;

import android.content.Intent;

import com.veltezo.groupchat.api.UserGroupInfoCallback;
import com.veltezo.groupchat.model.UserGroupInfoResponse;

/**
 * Group list (/allGroupList) result of the service: saves the list, then loads the settings;
 * a failure tells the group list screen to stop refreshing.
 */
final class GroupListCallback implements UserGroupInfoCallback {

    final GroupChatService service;

    GroupListCallback(GroupChatService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(UserGroupInfoResponse result) {
        service.mHandler.sendMessage(service.mHandler.obtainMessage(ServiceHandler.WHAT_SAVE_GROUP_LIST, result));
        service.mHandler.sendMessage(service.mHandler.obtainMessage(ServiceHandler.WHAT_LOAD_GROUP_SETTINGS, result));
    }

    @Override
    public final void onError() {
        service.sendBroadcast(new Intent("action_group_list_load_failed"));
    }
}
