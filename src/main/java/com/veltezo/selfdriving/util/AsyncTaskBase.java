package com.veltezo.selfdriving.util;

import android.os.Handler;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background task base for processors and cache loads: doInBackground runs on a worker thread
 * (TaskWorker), its result comes back to the main thread through ResultHandler, which calls
 * finish (onPostExecute, or onCancelled after cancel) and onProgressUpdate.
 *
 * @param <Params>   input of doInBackground
 * @param <Progress> values passed to onProgressUpdate
 * @param <Result>   result of doInBackground
 */
public abstract class AsyncTaskBase<Params, Progress, Result> {

    /** Mode for {@link #execute(int, Object[])}: run on the shared pool, beside other tasks. */
    public static final int MODE_PARALLEL = 1;

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Default executor: tasks started with execute(Params...) run one after another. */
    private static final Executor SERIAL = new Executor() {
        private final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
        private Runnable active;

        @Override
        public synchronized void execute(final Runnable r) {
            queue.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            active = queue.poll();
            if (active != null) {
                POOL.execute(active);
            }
        }
    };

    private static ResultHandler sHandler;

    private final TaskWorker mWorker;
    private final FutureTask<Result> mFuture;
    private volatile int mStatus = TaskStatus.PENDING;
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    @SuppressWarnings("unchecked")
    public AsyncTaskBase() {
        mWorker = new TaskWorker(this);
        mFuture = new FutureTask<Result>((Callable<Result>) mWorker) {
            @Override
            protected void done() {
                try {
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    private static Handler getHandler() {
        synchronized (AsyncTaskBase.class) {
            if (sHandler == null) {
                // ResultHandler runs on the main looper, whichever thread starts a task (the chat
                // service starts its requests on its own thread), so results are delivered there.
                sHandler = new ResultHandler((byte) 0);
            }
            return sHandler;
        }
    }

    private void postResultIfNotInvoked(Result result) {
        if (!mTaskInvoked.get()) {
            postResult(result);
        }
    }

    @SuppressWarnings("unchecked")
    Result postResult(Result result) {
        getHandler().obtainMessage(1, new AsyncResult<Result>(this, result)).sendToTarget();
        return result;
    }

    /**
     * Runs on the worker thread.
     */
    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Marks the task cancelled; with mayInterruptIfRunning the worker thread is interrupted.
     * onCancelled then runs instead of onPostExecute.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public final int getStatus() {
        return mStatus;
    }

    /**
     * Queues the task on the serial executor.
     */
    public final AsyncTaskBase<Params, Progress, Result> execute(Params... params) {
        return executeOn(SERIAL, params);
    }

    /**
     * Starts the task in the given mode: {@link #MODE_PARALLEL} runs it on the shared pool at once,
     * any other mode queues it on the serial executor like execute(Params...).
     */
    public final AsyncTaskBase<Params, Progress, Result> execute(int mode, Params... params) {
        return executeOn(mode == MODE_PARALLEL ? POOL : SERIAL, params);
    }

    private AsyncTaskBase<Params, Progress, Result> executeOn(Executor executor, Params... params) {
        if (mStatus != TaskStatus.PENDING) {
            switch (ResultTypeMap.statusMap[mStatus - 1]) {
                case 1:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case 2:
                    throw new IllegalStateException("Cannot execute task: the task has already been "
                            + "executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        getHandler();
        mStatus = TaskStatus.RUNNING;
        onPreExecute();
        mWorker.params = params;
        executor.execute(mFuture);
        return this;
    }

    final void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        mStatus = TaskStatus.FINISHED;
    }
}
