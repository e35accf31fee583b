/*
 * Requests ApiUrl.PHONE and turns every outcome into one of two PhoneListener calls: errors
 * forward their HttpException, and a null response becomes a failure too.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.phone.PhoneData;
import com.veltezo.selfdriving.model.entity.phone.PhoneInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class PhoneTask extends BaseProcessorV2<PhoneListener>.ProcessorTask<PhoneInputInfo,PhoneData> {

	final PhoneProcessor mProcessor;

	PhoneTask(PhoneProcessor phoneProcessor) {
		phoneProcessor.super();
		mProcessor = phoneProcessor;
	}

	@Override
	protected ApiUrl getRequestUrl() {
		return ApiUrl.PHONE;
	}

	@Override
    protected void onError(HttpException httpException) {
        super.onError(httpException);
        ((PhoneProcessor)mProcessor).mListener.onPhoneLoadFailed(httpException);
	}
	
	@Override
	protected void requestCallback(PhoneData phone, boolean needCache) {
		// A null response is reported as a failure carrying a new HttpException built with -1, so
		// onPhoneLoaded only ever sees non-null data.
		if (phone == null) {
            ((PhoneProcessor)mProcessor).mListener.onPhoneLoadFailed(new HttpException(-1));

		} else {
            ((PhoneProcessor)mProcessor).mListener.onPhoneLoaded(phone);
		}
	}
}
