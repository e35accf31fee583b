/*
 * Callable base that holds the params array TaskWorker passes to doInBackground.
 */
package com.veltezo.selfdriving.util;

import java.util.concurrent.Callable;

abstract class WorkerBase<Params, Result> implements Callable<Result> {
    Params[] params;

    private WorkerBase() {
    }

    WorkerBase(byte b) {
        this();
    }
}
