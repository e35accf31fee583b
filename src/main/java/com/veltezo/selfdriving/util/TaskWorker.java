/*
 * Callable body for an AsyncTaskBase: it marks the task invoked, sets default thread priority,
 * runs doInBackground on the inherited params and returns postResult's value.
 */
package com.veltezo.selfdriving.util;

import android.os.Process;

final class TaskWorker extends WorkerBase {
    final AsyncTaskBase task;

    TaskWorker(AsyncTaskBase asyncTaskBase) {
        super((byte)0);
        task = asyncTaskBase;
    }

    @Override
    public final Object call() {
        task.mTaskInvoked.set(true);
        Process.setThreadPriority(0);
        return task.postResult(task.doInBackground(super.params));
    }
}
