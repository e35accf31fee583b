/*
 * Handles contract signing in two calls: signOrder loads the order details through SignOrderTask,
 * and submitSignOrder sends the signed contract through SignOrderSubmitTask. Neither request is
 * cached, and both report to the listener given at construction.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.SignOrderInputInfo;
import com.veltezo.selfdriving.model.entity.order.SignOrderSubmitInputInfo;

public final class SignOrderProcessor extends BaseProcessorV2<SignOrderListener> {

    public SignOrderProcessor(Context context, SignOrderListener listener) {
        super(context);
        mListener = listener;
    }

    public final void signOrder(SignOrderInputInfo inputInfo) {
        new SignOrderTask(this).executeWithoutCache(inputInfo);
    }

    public final void submitSignOrder(SignOrderSubmitInputInfo signOrderSubmitInputInfo) {
        new SignOrderSubmitTask(this).executeWithoutCache(signOrderSubmitInputInfo);
    }


}
