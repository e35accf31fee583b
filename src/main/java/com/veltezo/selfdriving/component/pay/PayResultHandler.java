/*
 * Turns the raw Alipay result string posted by AlipayThread into one PayCallback call, made on the
 * thread this handler belongs to.
 */
package com.veltezo.selfdriving.component.pay;

import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.lib.Result;

final class PayResultHandler extends Handler {

    final PayCallback listener;

    PayResultHandler(PayCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A message with no result object is ignored, so no callback fires for it.
        if (msg.obj != null) {
            Result result = new Result((String) msg.obj);
            result.parseResult();
            // Only what = 1 is dispatched; any other code parses the result and then does nothing.
            switch (msg.what) {
                case 1:
                    // Success is checked before cancellation, and every other parsed result counts
                    // as a failure.
                    if (result.isPayOk()) {
                        listener.onSuccess();
                    } else if (result.isCancel()) {
                        listener.onCanceled();
                    } else {
                        listener.onFailed(result.getResult());
                    }
                    break;
            }
        }
    }
}
