package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.book.CheckRegisterInputPhone;

/**
 * Check whether a phone number has been registered.
 */
public final class RegisterPhoneProcessor extends BaseProcessorV2<RegisterPhoneListener> {

    /**
     * Constructor.
     *
     * @param context The context be used by this.
     */
    public RegisterPhoneProcessor(Context context) {
        super(context);
    }

    /**
     * Check the phone number.
     *
     * @param inputPhone The phone number need to be checked.
     */
    public final void checkRegisterPhone(CheckRegisterInputPhone inputPhone) {
        RegisterPhoneCheckTask task = new RegisterPhoneCheckTask(this);
        // Same steps as executeWithoutCache: registering first cancels a check still running, so
        // only the latest number's result is tracked.
        checkRestAsyncTask(task);
        task.execute(inputPhone);
    }
}
