/*
 * Pairs an AsyncTaskBase with its values so ResultHandler can deliver both in one Message.
 */
package com.veltezo.selfdriving.util;

final class AsyncResult<Data> {
    final AsyncTaskBase task;
    final Data[] results;

    AsyncResult(AsyncTaskBase asyncTaskBase, Data... dataArr) {
        super();
        this.task = asyncTaskBase;
        this.results = dataArr;
    }
}
