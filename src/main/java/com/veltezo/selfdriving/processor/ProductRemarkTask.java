/*
 * Runs the product remark request and forwards the result to the processor's RemarkListener, if
 * one is set; it passes null when an error occurs.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.remark.ProductRemarkData;
import com.veltezo.selfdriving.model.entity.remark.ProductRemarkRequest;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 
 * 商品评论加载任务
 * 
 */

final class ProductRemarkTask extends BaseProcessorV2<RemarkListener>.ProcessorTask<ProductRemarkRequest, ProductRemarkData> {
    ProductRemarkTask(ProductRemarkProcessor processor) {
        // The qualified super call makes the processor the enclosing BaseProcessorV2 instance of
        // this inner task.
        processor.super();
        this.processor = processor;
    }

    private final ProductRemarkProcessor processor;

    @Override
    protected final void requestCallback(ProductRemarkData data, boolean isCache) {

        ProductRemarkData response = (ProductRemarkData) data;

        // The listener is checked before each call, so a processor with no listener still runs the
        // request but reports nothing.
        if (processor.mListener != null) {
            processor.mListener.onRemarkLoaded(response);
        }
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);

        if (processor.mListener != null) {
            processor.mListener.onRemarkLoaded(null);
        }
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.PRODUCT_REMARK;
    }
}
