package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.bankcard.BindBankCardRequest;

/**
 * Bind bank card processor.
 */
public final class BindBankCardProcessor extends BaseProcessorV2<BindBankCardListener> {

    /**
     * Constructor.
     *
     * @param context Context of the app.
     * @param listener callback listener.
     */
    public BindBankCardProcessor(Context context, BindBankCardListener listener) {
        // Context goes to the base class first. The listener is then stored for BindBankCardTask
        // to call back.
        super(context);
        mListener = listener;
    }

    /**
     * Bind bank card.
     *
     * @param bankCard the bind bank card request
     */
    public void bindBankCard(BindBankCardRequest bankCard) {
        // A new task is made for each call. executeWithoutCache is used, so bind requests never
        // take the cached path.
        BindBankCardTask task = new BindBankCardTask(this);
        task.executeWithoutCache(bankCard);
    }
}
