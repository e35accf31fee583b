/*
 * Submits phone input with a new PhoneTask2 and a plain execute, without checkRestAsyncTask. The
 * listener type is Object, so no callbacks are typed.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.phone.PhoneInputInfo;

/**
 * The type Phone processor2.
 */
public final class PhoneProcessor2 extends BaseProcessorV2<Object> {
    public PhoneProcessor2(Context context) {
        super(context);
    }

    public void submitPhone(PhoneInputInfo inputInfo) {
        PhoneTask2 task = new PhoneTask2(this);
        task.execute(inputInfo);
    }
}
