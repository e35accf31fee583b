/*
 * Starts a bank-card check. The constructor stores the listener that results go to. Each
 * checkBankCard call builds a new BankCardCheckTask on this processor and runs it with the given
 * request through executeWithoutCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.bankcard.CheckBankCardRequest;

/**
 * 银行卡校验本地信息
 *
 */
public final class BankCardCheckProcessor extends BaseProcessorV2<BankCardCheckListener> {

    public BankCardCheckProcessor(Context context, BankCardCheckListener listener) {
        super(context);
        mListener = listener;
    }

    public final void checkBankCard(CheckBankCardRequest input) {
        // A new task is built on every call, with this processor as its enclosing instance.
        BankCardCheckTask bankCardCheckTask = new BankCardCheckTask(this);
        bankCardCheckTask.executeWithoutCache(input);
    }

}
