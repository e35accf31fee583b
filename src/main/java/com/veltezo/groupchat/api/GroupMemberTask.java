/*
 * GETs /groupMembers and passes a successful reply to the owning processor's GroupMemberCallback.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.GroupMemberRequest;
import com.veltezo.groupchat.model.GroupMemberResponse;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取群成员
 */
public final class GroupMemberTask extends BaseProcessorV2<GroupMemberCallback>.ProcessorTask<GroupMemberRequest, GroupMemberResponse> {

    final GroupMemberProcessor owner;

    public GroupMemberTask(GroupMemberProcessor processor) {
        processor.super();
        owner = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/groupMembers", HttpMethod.GET);
    }

    @Override
    protected final void requestCallback(GroupMemberResponse result, boolean fromCache) {
        // An unsuccessful reply reaches no listener. This class does not override onError, so
        // transport errors go only to the base class. The listener is not null-checked.
        if (mSuccess) {
            ((GroupMemberCallback) owner.mListener).onSuccess(result);
        }

    }
}
