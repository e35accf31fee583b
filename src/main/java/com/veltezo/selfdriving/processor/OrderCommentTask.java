/*
 * Task for ApiUrl.ORDER_COMMENT that forwards the response to onLoadSuccess, or an HttpException
 * to onLoadFailed after the base handling.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderCommentInforRequest;
import com.veltezo.selfdriving.model.entity.order.OrderCommentInforResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 订单评论请求处理
 *
 */
public final class OrderCommentTask extends BaseProcessorV2<OrderCommentListener>.ProcessorTask<OrderCommentInforRequest, OrderCommentInforResponse> {

    final OrderCommentProcessor processor;

    protected OrderCommentTask(OrderCommentProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_COMMENT;
    }

    protected final void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onLoadFailed(exception);
    }

    /**
     * The boolean parameter is unused, and the response is forwarded without a null or mSuccess
     * check, so onLoadSuccess may receive null.
     */
    protected final void requestCallback(OrderCommentInforResponse response, boolean isSuccess) {
        OrderCommentInforResponse orderComment = response;
        processor.mListener.onLoadSuccess(orderComment);		
    }
}
