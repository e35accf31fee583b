/*
 * Fetches group tour product detail from GROUP_PRODUCT_DETAIL for GroupProductDetailProcessor and
 * reports to a ProductDetailListener. A reply goes to onProductDetailLoaded with the data, and an
 * error goes to onProductDetailLoadedFail after base error handling. Each callback is skipped when
 * no listener is set.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.productdetail.GroupProductDetailInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupProductDetailInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 跟团游产品详情任务
 */
final class GroupProductDetailTask extends BaseProcessorV2<ProductDetailListener>.ProcessorTask<
        GroupProductDetailInputInfo,
        GroupProductDetailInfo> {

    GroupProductDetailProcessor processor;

    GroupProductDetailTask(GroupProductDetailProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    /**
     * The URL returned is GROUP_PRODUCT_DETAIL in every case.
     */
    @Override
    protected final ApiUrl getRequestUrl() {
        if (processor.mListener != null) {
            processor.mListener.getProductDetailRequestUrl();
        }
        return ApiUrl.GROUP_PRODUCT_DETAIL;
    }

    @Override
    protected final void requestCallback(GroupProductDetailInfo data, boolean fromCache) {
        if (processor.mListener != null) {
            processor.mListener.onProductDetailLoaded(data);
        }
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        if (processor.mListener != null) {
            processor.mListener.onProductDetailLoadedFail();
        }
    }
}
