/*
 * Loads a task's cached response in doInBackground and passes it to the task's onCacheLoaded once
 * execution completes.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.util.AsyncTaskBase;

/**
 * cache加载任务
 */
final class CacheLoadTask<InputInfo, ResponseData> extends AsyncTaskBase<InputInfo, Void, ResponseData> {
    private InputInfo input;
    private BaseProcessorV2.ProcessorTask task;

    public CacheLoadTask(BaseProcessorV2 processor, BaseProcessorV2.ProcessorTask task) {
        super();

        this.processor = processor;
        this.task = task;
    }

    final BaseProcessorV2 processor;

    @Override
    protected final ResponseData doInBackground(InputInfo... params) {
        input = params[0];

        return (ResponseData) task.loadCachedResponseData();
    }

    @Override
    protected final void onPostExecute(ResponseData result) {
        task.onCacheLoaded(result);

        // When mLoadCacheOnly is set and the cache held nothing, the input saved in doInBackground
        // is replayed through task.execute after checkRestAsyncTask.
        if (task.mLoadCacheOnly && result == null) {
            processor.checkRestAsyncTask(task);

            task.execute(input);
        }

        input = null;
    }
}
