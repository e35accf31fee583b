/*
 * Posts a term choice request to GROUP_TERM_CHOOSE and maps the result onto two listener
 * callbacks. An HTTP error and a reply with mSuccess false both end in onTermChooseFailed, so the
 * listener cannot tell them apart. A successful reply goes to onTermChooseSuccess. Every callback
 * is skipped when the processor has no listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTermChooseSubmitRequest;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTermChooseSubmitResponse;
import com.veltezo.selfdriving.net.error.HttpException;

final class GroupTermChooseTask extends BaseProcessorV2<GroupTermChooseListener>
        .ProcessorTask<GroupTermChooseSubmitRequest, GroupTermChooseSubmitResponse> {
    GroupTermChooseProcessor processor;

    GroupTermChooseTask(GroupTermChooseProcessor processor) {
        processor.super();
        this.processor = processor;
    }


    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.GROUP_TERM_CHOOSE;
    }

    @Override
    protected final void onError(HttpException exception) {
        // Base error handling runs first, then the failure callback, which gets no exception.
        super.onError(exception);
        if (processor.mListener != null) {
            processor.mListener.onTermChooseFailed();
        }
    }

    @Override
    protected final void requestCallback(GroupTermChooseSubmitResponse data, boolean fromCache) {
        // This single null check guards all three outcomes below.
        if (processor.mListener != null) {

            // A failed reply goes to onTermChooseFailed, as an error does. A null response of a
            // successful one still counts as success, so the listener must handle null data.
            if (!mSuccess) {
                processor.mListener.onTermChooseFailed();
            } else if (data != null) {
                processor.mListener.onTermChooseSuccess(data);
            } else {
                processor.mListener.onTermChooseSuccess(null);
            }
        }
    }
}
