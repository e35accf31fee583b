/*
 * Fetches a product calendar and reports it through the detail-term listener held by the
 * processor. A result counts as success only when the inherited mSuccess flag is true. A response
 * with mSuccess false and an HTTP error both end in onProductDetailTermLoadedFail.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.productdetail.ProductCalendarInfoResponse;
import com.veltezo.selfdriving.model.entity.productdetail.ProductCalendarInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class ProductCalendarTask
        extends BaseProcessorV2<ProductDetailTermListener>.ProcessorTask<ProductCalendarInputInfo,
        ProductCalendarInfoResponse> {
    final ProductCalendarProcessor processor;
    ProductCalendarTask(ProductCalendarProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.PRODUCT_CALENDAR;
    }

    @Override
    protected void requestCallback(ProductCalendarInfoResponse jsonObject, boolean isFromCache) {

        // The jsonObject is passed on only when mSuccess is true. A server-reported failure uses the
        // same fail callback as an HTTP error.
        if(mSuccess){
            // The calendar response goes to the generic detail-term callback, so the listener
            // receives a ProductCalendarInfoResponse there.
            processor.mListener.onProductDetailTermLoaded(jsonObject);
        }
        else{
            processor.mListener.onProductDetailTermLoadedFail();
        }
    }

    @Override
    protected void onError(HttpException exception) {
        super.onError(exception);
        // super.onError runs before the fail callback, so the inherited error handling has
        // finished by the time the listener is told.
        processor.mListener.onProductDetailTermLoadedFail();
    }
}
