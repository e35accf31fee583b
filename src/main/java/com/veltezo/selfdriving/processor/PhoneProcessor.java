/*
 * Loads the order phone number through a new PhoneTask per call, reporting to the listener set at
 * construction.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.phone.PhoneInputInfo;

/**
 * Get order phone number
 */
public final class PhoneProcessor extends BaseProcessorV2<PhoneListener> {

    public PhoneProcessor(Context context, PhoneListener listener) {
        super(context);
        // PhoneTask calls it without a null check, so pass a non-null listener.
        mListener = listener;
    }

    public final void loadPhone(PhoneInputInfo inputInfo) {
        PhoneTask task;
        task = new PhoneTask(this);
        task.execute(inputInfo);
    }

}
