/*
 * Sends a status switch change for a group. updateStatus fills a request with the stored session
 * token, the current identity, the status type, the group id and the new status, then runs a
 * SwitchChangeTask.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.model.SendSwitchChangeRequestInfo;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 开关改变Processor
 */
public final class SwitchChangeProcessor extends BaseProcessorV2<SwitchChangeCallback> {

    public SwitchChangeProcessor(Context context) {
        super(context);
    }

    /**
     * type and status are passed through unchanged; no range is checked here.
     */
    public final void updateStatus(int type, long groupId, int status) {
        SendSwitchChangeRequestInfo requestInfo = new SendSwitchChangeRequestInfo();
        requestInfo.setSessionID(GroupChatSettings.getStoredToken());
        requestInfo.setUserIdentity(GroupChatSettings.getCurrentIdentity());
        requestInfo.setStatusType(type);
        requestInfo.setGroupId(groupId);
        requestInfo.setStatus(status);
        new SwitchChangeTask(this).execute(requestInfo);
    }
}
