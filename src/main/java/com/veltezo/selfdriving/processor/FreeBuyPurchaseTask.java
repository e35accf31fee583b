/*
 * Task for ApiUrl.MY_FREE_BUY_PURCHASE that passes its result to MyFreeBuyPurchaseProcessor's
 * PurchaseLoadListener through the single onPurchaseLoaded method.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.freebuy.MyFreeBuyPurchaseData;
import com.veltezo.selfdriving.model.entity.freebuy.MyFreeBuyPurchaseInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class FreeBuyPurchaseTask extends BaseProcessorV2<PurchaseLoadListener>.ProcessorTask<MyFreeBuyPurchaseInputInfo,MyFreeBuyPurchaseData> {

    final MyFreeBuyPurchaseProcessor processor;

    FreeBuyPurchaseTask(MyFreeBuyPurchaseProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.MY_FREE_BUY_PURCHASE;
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        // With only one callback, failure is signalled as null, which the listener cannot tell
        // apart from a null response.
        processor.mListener.onPurchaseLoaded(null);
    }

    @Override
    protected final void requestCallback(MyFreeBuyPurchaseData myCouponData, boolean isNetwork) {
        MyFreeBuyPurchaseData data = myCouponData;
        // The response is forwarded without checking mSuccess or null.
        processor.mListener.onPurchaseLoaded(data);
    }
}
