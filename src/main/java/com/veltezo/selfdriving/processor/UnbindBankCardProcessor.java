/*
 * Unbinds a bank card: the listener is fixed at construction, and each unbindBankCard call runs a
 * new UnbindBankCardTask with executeWithoutCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.bankcard.UnbindBankCardRequest;

public final class UnbindBankCardProcessor extends BaseProcessorV2<UnbindBankCardListener> {

    public UnbindBankCardProcessor(Context context, UnbindBankCardListener unbindBankCardListener) {

        super(context);
        // The listener is set here, so no separate registration is needed before calling
        // unbindBankCard.
        mListener = unbindBankCardListener;
    }

    public void unbindBankCard(UnbindBankCardRequest request) {
        UnbindBankCardTask unbindBankCardTask = new UnbindBankCardTask(this);
        unbindBankCardTask.executeWithoutCache(request);
    }
}
