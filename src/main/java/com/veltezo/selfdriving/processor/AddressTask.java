/*
 * Requests ApiUrl.ADDRESS_INFO for AddressProcessor and maps the outcome onto AddressListener: a
 * transport error and an unsuccessful response both call getAddressInfoFailed, and only a
 * successful one delivers the address.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.AddressBaseInfo;
import com.veltezo.selfdriving.model.entity.user.GetAddressInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class AddressTask extends BaseProcessorV2<AddressListener>.ProcessorTask<GetAddressInputInfo, AddressBaseInfo> {
    final AddressProcessor mProcessor;

    AddressTask(AddressProcessor addressProcessor) {
        // Java needs an enclosing BaseProcessorV2 instance for the inner ProcessorTask; this call
        // supplies the processor as that instance.
        addressProcessor.super();
        mProcessor = addressProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ADDRESS_INFO;
    }

    @Override
    protected void onError(HttpException httpException) {
        // Base handling runs before the listener hears of the failure.
        super.onError(httpException);
        ((AddressProcessor) mProcessor).mListener.getAddressInfoFailed();
    }

    @Override
    protected void requestCallback(AddressBaseInfo addressInfo, boolean needCache) {
        // mSuccess is inherited task state; when false, the address data is not passed on.
        if (mSuccess) {
            ((AddressProcessor) mProcessor).mListener.getAddressInfoSuccess(addressInfo);
        } else {
            ((AddressProcessor) mProcessor).mListener.getAddressInfoFailed();
        }
    }

}
