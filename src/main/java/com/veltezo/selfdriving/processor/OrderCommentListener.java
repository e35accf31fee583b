package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.OrderCommentInforResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Receives an order's comment information, or the HttpException that stopped it from loading.
 */
public interface OrderCommentListener {

    void onLoadSuccess(OrderCommentInforResponse order);

    void onLoadFailed(HttpException exception);
}
