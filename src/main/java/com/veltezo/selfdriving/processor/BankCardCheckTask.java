/*
 * Runs the bank card check request for BankCardCheckProcessor and hands the returned card data to
 * its listener, or null when the request fails.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.bankcard.CheckBankCardData;
import com.veltezo.selfdriving.model.entity.bankcard.CheckBankCardRequest;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Bank card check task.
 */
final class BankCardCheckTask extends BaseProcessorV2<BankCardCheckListener>.ProcessorTask<CheckBankCardRequest, CheckBankCardData> {

    final BankCardCheckProcessor processor;

    BankCardCheckTask(BankCardCheckProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.CHECK_BANK_CARD;
    }

    @Override
    protected final void requestCallback(CheckBankCardData data, boolean loadFromCache) {
        processor.mListener.onBankCardLoaded(data);
    }

    @Override
    protected final void onError(HttpException error) {
        // The base handler dismisses the progress dialog, shows a toast and reports the error. The
        // null that follows tells the listener the check failed.
        super.onError(error);
        processor.mListener.onBankCardLoaded(null);
    }
}
