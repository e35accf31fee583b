/*
 * GETs /interestGroupMembers and reports either the parsed response or a failure to the owning
 * processor's InterestMemberCallback.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.GetInterestMemberInputInfo;
import com.veltezo.groupchat.model.GetInterestMemberResponse;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取旅游兴趣
 */
public final class InterestMemberTask extends BaseProcessorV2<InterestMemberCallback>.ProcessorTask<GetInterestMemberInputInfo, GetInterestMemberResponse> {

    final InterestMemberProcessor owner;

    public InterestMemberTask(InterestMemberProcessor processor) {
        processor.super();
        owner = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/interestGroupMembers", HttpMethod.GET);
    }

    @Override
    protected final void onError(HttpException exception) {
        // super.onError runs first, then the listener is called without a null check, so a
        // listener must be set before the task runs.
        super.onError(exception);
        ((InterestMemberCallback) owner.mListener).onError();
    }

    @Override
    protected final void requestCallback(GetInterestMemberResponse result, boolean fromCache) {
        // An unsuccessful reply maps to the same onError as a transport error. The listener is
        // again not null-checked.
        if (mSuccess) {
            ((InterestMemberCallback) owner.mListener).onSuccess(result);
        } else {
            ((InterestMemberCallback) owner.mListener).onError();
        }

    }
}
