/*
 * Task for ApiUrl.COMMIT_ORDER that reports to CommitOrderProcessor's listener: a successful call
 * yields the response, while an HttpException or an unsuccessful result yields
 * onOnlineBookCommitOrderLoadFailed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.nearby.CommitOrderInputInfo;
import com.veltezo.selfdriving.model.entity.nearby.CommitOrderResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 提交订单请求
 *
 */

final class CommitOrderTask extends BaseProcessorV2<CommitOrderListener>.ProcessorTask<CommitOrderInputInfo, CommitOrderResponse> {

    final CommitOrderProcessor processor;

    CommitOrderTask(CommitOrderProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.COMMIT_ORDER;
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onOnlineBookCommitOrderLoadFailed();
    }

    @Override
    protected final void requestCallback(CommitOrderResponse commitOrderResponse, boolean isNetwork) {
        CommitOrderResponse commitCarOrderData = commitOrderResponse;
        // The branch follows mSuccess rather than the response, so a successful call may hand the
        // listener a null response.
        if (mSuccess) {
            processor.mListener.onOnlineBookCommitOrderLoaded(commitCarOrderData);
        } else {
            processor.mListener.onOnlineBookCommitOrderLoadFailed();
        }
    }
}
