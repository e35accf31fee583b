/*
 * GETs /chatUserInfoByUserId and reports either the returned member or a failure to the owning
 * MemberInfoProcessor's listener.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.GetMemberInfoByIdRequest;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取用户信息
 */
final class MemberInfoTask extends BaseProcessorV2<MemberInfoCallback>.ProcessorTask<GetMemberInfoByIdRequest, GroupMemberInfo> {

    final MemberInfoProcessor owner;

    MemberInfoTask(MemberInfoProcessor processor) {
        processor.super();
        owner = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/chatUserInfoByUserId", HttpMethod.GET);
    }

    @Override
    protected final void onError(HttpException exception) {
        // super.onError runs before the listener is told. If no listener is set, the error reaches
        // no one.
        super.onError(exception);
        if (owner.mListener != null) {
            ((MemberInfoCallback) owner.mListener).onError();
        }
    }

    @Override
    protected final void requestCallback(GroupMemberInfo memberInfo, boolean fromCache) {
        // This path calls the listener without a null check, so a listener must be set by the time
        // a reply arrives.
        if (mSuccess) {
            ((MemberInfoCallback) owner.mListener).onSuccess(memberInfo);
        } else {
            ((MemberInfoCallback) owner.mListener).onError();
        }

    }
}
