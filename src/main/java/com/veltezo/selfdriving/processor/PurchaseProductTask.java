/*
 * Calls the purchase product endpoint and relays the outcome to the processor's PurchaseListener:
 * the list on callback, or the exception on error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.purchaseproduct.PurchaseProductInputInfo;
import com.veltezo.selfdriving.model.entity.purchaseproduct.PurchaseProductList;
import com.veltezo.selfdriving.net.error.HttpException;

final class PurchaseProductTask extends BaseProcessorV2<PurchaseListener>.ProcessorTask<PurchaseProductInputInfo, PurchaseProductList> {
   
    PurchaseProductTask(PurchaseProcessor processor) {
        // Binds the inner ProcessorTask to this processor as its enclosing instance.
        processor.super();

        this.processor = processor;
    }
    
    private final PurchaseProcessor processor;

    @Override
    protected final void requestCallback(PurchaseProductList data, boolean isCache) {

        PurchaseProductList response = (PurchaseProductList) data;

        processor.mListener.onPurchaseLoaded(response);
    }

    @Override
    protected final void onError(HttpException exception) {
        // The base handling runs first, and then the same exception object is handed to
        // onPurchaseLoadFailed.
        super.onError(exception);

        processor.mListener.onPurchaseLoadFailed(exception);
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.PURCHASE_PRODUCT;
    }
}
