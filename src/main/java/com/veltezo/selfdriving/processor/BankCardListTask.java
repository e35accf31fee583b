/*
 * Fetches ApiUrl.BANK_CARD_LIST and funnels both outcomes into the single onBankCardListLoaded
 * callback, so the listener tells them apart by its arguments.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.bankcard.BankCardListData;
import com.veltezo.selfdriving.model.entity.bankcard.BankCardListRequest;
import com.veltezo.selfdriving.net.error.HttpException;

final class BankCardListTask extends BaseProcessorV2<BankCardListListener>.ProcessorTask<BankCardListRequest, BankCardListData> {

    final BankCardListProcessor mProcessor;

    BankCardListTask(BankCardListProcessor bankCardListProcessor) {
        bankCardListProcessor.super();
        mProcessor = bankCardListProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.BANK_CARD_LIST;
    }

    @Override
    protected void onError(HttpException httpException) {
        // On a transport error the listener gets null data and a blank message string; the
        // HttpException itself is not forwarded.
        super.onError(httpException);
        ((BankCardListProcessor) mProcessor).mListener.onBankCardListLoaded(null, "");
    }

    /**
     * Response and inherited mErrorMsg go out together with no mSuccess check, so the listener
     * must inspect both.
     */
    @Override
    protected void requestCallback(BankCardListData response, boolean needCache) {
        ((BankCardListProcessor) mProcessor).mListener.onBankCardListLoaded(response, mErrorMsg);
    }

}
