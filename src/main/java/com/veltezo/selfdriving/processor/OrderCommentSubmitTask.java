/*
 * Posts an order comment and reports back through the processor's listener. A response arrives as
 * onSubmitSuccess with a status string. An HTTP error arrives as onSubmitFailed, after the
 * inherited handling has run.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderCommentSubmitRequest;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * The type Order comment submit task.
 */
public final class OrderCommentSubmitTask extends BaseProcessorV2<OrderCommentListener2>.ProcessorTask<OrderCommentSubmitRequest,
        Object> {
    final OrderCommentProcessor2 processor;

    protected OrderCommentSubmitTask(OrderCommentProcessor2 processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_COMMENT_SUBMIT;
    }

    @Override
    protected void requestCallback(Object jsonObject, boolean isFromCache) {
        // onSubmitSuccess runs for every response, so callers read the outcome from the string
        // success;message;code. For example, false, bad and 3 give false;bad;3, and a null message
        // appears as the text null.
        processor.mListener.onSubmitSuccess(mSuccess + ";" + mErrorMsg + ";" + mErrorCode);
    }

    @Override
    protected void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onSubmitFailed(exception);
    }
}
