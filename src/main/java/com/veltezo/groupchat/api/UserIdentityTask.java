/*
 * GETs /chatUserIdentity and reports either the identity response or a failure to the owning
 * processor's UserIdentityCallback.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.UserIdentityRequest;
import com.veltezo.groupchat.model.UserIdentityResponse;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取用户身份
 */
public final class UserIdentityTask extends BaseProcessorV2<UserIdentityCallback>.ProcessorTask<UserIdentityRequest, UserIdentityResponse> {

    final UserIdentityProcessor owner;

    public UserIdentityTask(UserIdentityProcessor processor) {
        processor.super();
        owner = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/chatUserIdentity", HttpMethod.GET);
    }

    @Override
    protected final void requestCallback(UserIdentityResponse result, boolean fromCache) {
        // The listener is not null-checked. This class does not override onError, so transport
        // errors reach only the base class, not this callback.
        if (mSuccess) {
            ((UserIdentityCallback) owner.mListener).onSuccess(result);
        } else {
            ((UserIdentityCallback) owner.mListener).onError();
        }
    }
}
