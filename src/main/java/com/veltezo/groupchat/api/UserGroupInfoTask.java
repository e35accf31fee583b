/*
 * GETs /allGroupList and reports either the parsed group list or a failure to the owning
 * UserGroupInfoProcessor's listener.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.UserGroupInfoRequest;
import com.veltezo.groupchat.model.UserGroupInfoResponse;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取所有群信息
 */
public final class UserGroupInfoTask extends BaseProcessorV2<UserGroupInfoCallback>.ProcessorTask<UserGroupInfoRequest, UserGroupInfoResponse> {

    final UserGroupInfoProcessor owner;

    protected UserGroupInfoTask(UserGroupInfoProcessor groupInfoProcessor) {
        groupInfoProcessor.super();
        owner = groupInfoProcessor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/allGroupList", HttpMethod.GET);
    }

    @Override
    protected final void onError(HttpException exception) {
        // super.onError runs before the listener; with no listener set, the error is dropped.
        super.onError(exception);
        if (owner.mListener != null) {
            ((UserGroupInfoCallback) owner.mListener).onError();
        }
    }

    @Override
    protected final void requestCallback(UserGroupInfoResponse result, boolean fromCache) {
        // An unsuccessful reply maps to the same onError as a transport error. This path calls the
        // listener without a null check, so a listener must be set when a reply arrives.
        if (mSuccess) {
            ((UserGroupInfoCallback) owner.mListener).onSuccess(result);
        } else {
            ((UserGroupInfoCallback) owner.mListener).onError();
        }

    }
}
