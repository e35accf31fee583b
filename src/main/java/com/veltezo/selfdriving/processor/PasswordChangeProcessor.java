/*
 * Carries the context and listener that a PasswordChangeTask, constructed with this processor,
 * reports to.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

/**
 * 修改密码processor
 *
 */
public final class PasswordChangeProcessor extends BaseProcessorV2<PasswordChangeListener> {

    public PasswordChangeProcessor(Context context, PasswordChangeListener listener) {
        super(context);
        mListener = listener;
    }
}
