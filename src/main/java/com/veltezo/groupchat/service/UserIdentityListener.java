/*
 * Handles the user identity request. On success, it copies the profile fields into a new
 * GroupMemberInfo and makes it the current member. It then posts the whole response to the service
 * handler as WHAT_SAVE_USER_IDENTITY, where the identity, tour status and settings are saved only
 * if the open status is 1. A failure is only logged.
 */
package com.veltezo.groupchat.service;

import android.os.Message;

import com.veltezo.groupchat.api.UserIdentityCallback;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.UserIdentityResponse;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.log.Logger;

/**
 * User identity request listener
 */
final class UserIdentityListener implements UserIdentityCallback {

    final GroupChatService service;

    UserIdentityListener(GroupChatService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(UserIdentityResponse data) {
        // A null response sets nothing and posts nothing, so the identity and group list chain
        // stops here.
        if (data != null) {
            Logger.info(GroupChatService.TAG, "UserIdentityRequestListener onRequestSuccess called");
            GroupMemberInfo currentMember = new GroupMemberInfo();
            currentMember.setUserType(data.getUserType());
            currentMember.setIdentity(data.getIdentity());
            currentMember.setAvatar(data.getAvatar());
            currentMember.setNickName(data.getNickName());
            currentMember.setSex(data.getSex());
            currentMember.setBirthday(data.getBirthday());
            currentMember.setSignature(data.getSignature());
            currentMember.setMarry(data.getMarry());
            currentMember.setPlaces(data.getPlaces());
            currentMember.setAge(data.getAge());
            currentMember.setSign(data.getSign());
            currentMember.setLargeAvatar(data.getLargeAvatar());
            currentMember.setProvinceAndCity(data.getProvinceAndCity());
            // The current member is set before ServiceHandler checks the open status, so it is set
            // even when group chat is not open.
            GroupChatSettings.setCurrentMember(currentMember);
            // Posting moves the save off this callback onto the service handler's looper.
            Message message = service.mHandler.obtainMessage(
                    ServiceHandler.WHAT_SAVE_USER_IDENTITY, data);
            service.mHandler.sendMessage(message);
        }
    }

    @Override
    public final void onError() {
        // No retry is scheduled, so the identity stays unset until the request is made again.
        Logger.info(GroupChatService.TAG, "UserIdentityRequestListener onRequestFailed called");
    }
}
