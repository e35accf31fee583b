/*
 * Posts tourist details to GROUP_TOURIST_INFO and reports one outcome per path: success with data,
 * or failure with the exception or null. It calls the listener without a null check, so mListener
 * must be set before the task runs.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTouristInfoSubmitRequest;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTouristInfoSubmitResponse;
import com.veltezo.selfdriving.net.error.HttpException;

final class GroupTouristInfoTask extends BaseProcessorV2<GroupTouristInfoListener>
        .ProcessorTask<GroupTouristInfoSubmitRequest, GroupTouristInfoSubmitResponse> {
    GroupTouristInfoProcessor processor;

    GroupTouristInfoTask(GroupTouristInfoProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.GROUP_TOURIST_INFO;
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onSubmitFailed(exception);
    }

    @Override
    protected final void onNotLogin() {
        super.onNotLogin();
        // A login failure is reported as a submit failure with no exception.
        processor.mListener.onSubmitFailed(null);
    }

    @Override
    protected final void requestCallback(GroupTouristInfoSubmitResponse data, boolean fromCache) {
        // A reply counts as success only when mSuccess is true and data is present; for example, a
        // true flag with null data goes to onSubmitFailed(null).
        if (mSuccess && data != null) {
            processor.mListener.onSubmitSuccess(data);
        } else {
            processor.mListener.onSubmitFailed(null);
        }
    }
}
