/*
 * Sends an order submission and reports the outcome to the processor's BookListener. The endpoint
 * depends on the product type read from the processor's context. Both the result path and the
 * error path end in onBookFinished with the base task's mSuccess, mErrorCode and mErrorMsg; the
 * error path passes null data.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.book.BookInputInfo;
import com.veltezo.selfdriving.model.entity.book.BookResultInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.ui.activity.FillLastMinuteOrderActivity;
import com.veltezo.selfdriving.ui.activity.FillOrderActivity;

/**
 *  提交订单task
 *
 */
final class BookTask extends BaseProcessorV2<BookListener>.ProcessorTask<BookInputInfo, BookResultInfo> {

    BookProcessor processor;

    BookTask(BookProcessor processor) {
        // processor.super() makes the processor the enclosing instance of the inner ProcessorTask
        // class, and the field keeps its concrete BookProcessor type.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        // 按产品类型选择下单接口
        int productType = 1;
        // Only the two order-filling activities supply a product type; any other context keeps the
        // default 1, which falls to the default case. For example, a FillOrderActivity reporting 7
        // selects BOOK_ORDER_TYPE_7, one reporting 3 selects BOOK_ORDER_TYPE_3, and any other
        // value, such as 5, selects BOOK_ORDER.
        if (processor.mContext instanceof FillOrderActivity) {
            productType = ((FillOrderActivity) processor.mContext).getProductType();
        } else if (processor.mContext instanceof FillLastMinuteOrderActivity) {
            productType = ((FillLastMinuteOrderActivity) processor.mContext).getProductType();
        }
        switch (productType) {
            case 3:
                return ApiUrl.BOOK_ORDER_TYPE_3;
            case 7:
                return ApiUrl.BOOK_ORDER_TYPE_7;
            default:
                return ApiUrl.BOOK_ORDER;
        }
    }

    @Override
    protected final void requestCallback(BookResultInfo bookResultInfo, boolean isCacheData) {
        processor.mListener.onBookFinished(mSuccess, bookResultInfo, mErrorCode, mErrorMsg);
    }

    @Override
    protected final void onError(HttpException exception) {
        // The base handling runs before the listener is notified, and the data argument is null on
        // this path.
        super.onError(exception);
        processor.mListener.onBookFinished(mSuccess, null, mErrorCode, mErrorMsg);
    }
}
