/*
 * Loads the bank card list through a new BankCardListTask per call and reports to the listener
 * passed to the constructor.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.bankcard.BankCardListRequest;

/**
 * 银行卡列表
 */
public final class BankCardListProcessor extends BaseProcessorV2<BankCardListListener> {

    public BankCardListProcessor(Context context, BankCardListListener bankCardListListener) {
        super(context);
        // BankCardListTask calls this listener with no null check, so it must not be null.
        mListener = bankCardListListener;
    }

    public final void loadBankCardList(BankCardListRequest bankCardListRequest) {
        BankCardListTask task;
        task = new BankCardListTask(this);
        task.executeWithoutCache(bankCardListRequest);
    }

}
