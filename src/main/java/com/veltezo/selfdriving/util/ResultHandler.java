/*
 * Main-looper Handler that runs AsyncResult deliveries on the UI thread. what 1 passes the first
 * value to the task's finish, what 2 passes all values to onProgressUpdate, and other codes are
 * ignored.
 */
package com.veltezo.selfdriving.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ResultHandler extends Handler {
    private ResultHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    ResultHandler(byte b) {
        this();
    }

    @Override
    public final void handleMessage(Message message) {
        AsyncResult asyncResult = (AsyncResult) message.obj;
        switch (message.what) {
            case 1:
                asyncResult.task.finish(asyncResult.results[0]);
                break;
            case 2:
                asyncResult.task.onProgressUpdate(asyncResult.results);
                break;
        }
    }
}
