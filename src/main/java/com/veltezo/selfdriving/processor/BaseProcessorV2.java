package com.veltezo.selfdriving.processor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.ui.activity.LoginActivity;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppCredentials;
import com.veltezo.selfdriving.util.AsyncTaskBase;
import com.veltezo.selfdriving.util.CacheStore;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * Base processor of v2 http request.
 */
public abstract class BaseProcessorV2<Listener> {

    /**
     * Cache lifetimes in milliseconds, multiplied as int; the largest, 7 * 24 * 60 * 60 * 1000 =
     * 604,800,000, stays below Integer.MAX_VALUE. One hour is 3,600,000.
     */
    protected static final long CACHE_ONE_HOUR = 1 * 60 * 60 * 1000;

    /**
     * One day: 86,400,000 ms.
     */
    protected static final long CACHE_SHORT = 24 * 60 * 60 * 1000;

    /**
     * Three days: 259,200,000 ms.
     */
    protected static final long CACHE_NORMAL = 3 * 24 * 60 * 60 * 1000;

    protected static final long CACHE_LONG = 7 * 24 * 60 * 60 * 1000;

    /**
     * Network tasks keyed by concrete task class, so each processor tracks at most one task per
     * class.
     */
    protected Map<Class, AsyncTaskBase> mAsyncTasks;

    /**
     * Cache-load tasks keyed by the "dir_file" string of the cache they read.
     */
    protected Map<String, AsyncTaskBase> mCacheAsyncTasks;

    protected Context mContext;

    /**
     * Null until registerListener is called and again after destroy; ProcessorTask.onPostExecute
     * delivers nothing while it is null.
     */
    public Listener mListener;

    /**
     * Server error code that onPostExecute routes to onNotLogin instead of to the listener.
     */
    private static final int ERROR_NOT_LOGIN = 710114;

    private static final String LOG_TAG = BaseProcessorV2.class.getSimpleName();

    /**
     * Constructor.
     *
     * @param context The context be used by this.
     */
    public BaseProcessorV2(Context context) {
        mContext = context;

        mAsyncTasks = new HashMap<>();
        mCacheAsyncTasks = new HashMap<>();
    }

    /**
     * Load local cache data which be stored with the specified directory and file name.
     *
     * @param context   The context that uses to load cache.
     * @param reference The type reference of the data bean class.
     * @param cacheDir  The dir of the cache file.
     * @param cacheFile The file name of the cache file.
     * @param cacheTime How long the cached data stays valid, in milliseconds.
     * @param <T>       The data bean class.
     * @return The data with T type, null if cache data not exits, expired,
     * or fail to read from cache file.
     */
    /* package */
    static <T> T loadCache(Context context, TypeReference<T> reference, String cacheDir,
                           String cacheFile, long cacheTime) {
        // The cache key holds the save time in milliseconds (see cacheResponseData). Data saved at
        // t with cacheTime 3,600,000 is returned until now passes t + 3,600,000; after that the
        // file is deleted and null returned.
        T data = null;

        AppCredentials cache = CacheStore.getCache(cacheDir, cacheFile, context);
        if (cache != null) {
            try {
                if (Long.parseLong(cache.getKey()) + cacheTime < System.currentTimeMillis()) {
                    // If the cached file has expired, remove it.
                    CacheStore.removeCache(context, cacheDir, cacheFile);
                } else {
                    data = JsonUtils.fromJsonReference(cache.getSecret(), reference);
                }
            } catch (Exception e) {
                // A non-numeric key or unparsable JSON ends here: null is returned and the file is
                // left in place.
                Logger.warn(LOG_TAG, "Something wrong when parse cached data.", e);
            }
        }

        return data;
    }

    /**
     * Check the cache restful async task already executing, the existing one will be
     * cancelled without interrupting it.
     * After that, put the new task as the cache restful async task be mapped with the
     * specified directory and filename of the cache.
     *
     * @param task      The new cache-load task which will be map into cache restful async tasks.
     * @param cacheDir  The dir of the task used cache.
     * @param cacheFile The file of the task used cache.
     */
    protected void checkCacheRestAsyncTask(AsyncTaskBase task, String cacheDir, String cacheFile) {
        // The same dir and file always give the same key, so a second load of one cache file
        // replaces the first.
        String key = cacheDir + "_" + cacheFile;

        // Cancel old task, if it exists.
        AsyncTaskBase currAsyncTask = mCacheAsyncTasks.get(key);
        if (currAsyncTask != null && !currAsyncTask.isCancelled()) {
            // Cancel without interrupting the running thread.
            currAsyncTask.cancel(false);
        }

        // Put the new cache restful async task into the map.
        mCacheAsyncTasks.put(key, task);
    }

    /**
     * Check the restful async task already executing, the existing one will be cancelled
     * without interrupting it.
     * After that, put the new task into the map.
     *
     * @param task The new task which will mapped into restful async tasks.
     */
    protected void checkRestAsyncTask(AsyncTaskBase task) {
        // Cancel old task, if it exists.
        AsyncTaskBase currAsyncTask = mAsyncTasks.get(task.getClass());
        // Only the newest task of a class is tracked; an older one still running is cancelled but
        // may finish its background step.
        if (currAsyncTask != null && !currAsyncTask.isCancelled()) {
            // Cancel without interrupting the running thread.
            currAsyncTask.cancel(false);
        }

        // Put the new restful async task into the map(as value).
        mAsyncTasks.put(task.getClass(), task);
    }

    /**
     * Register listener for this object.
     *
     * @param listener The listener that will be set.
     */
    public void registerListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Destroy and release related resources.
     */
    public void destroy() {
        // Cancel all rest async tasks.
        for (AsyncTaskBase task : mAsyncTasks.values()) {
            // Unlike replacement, destroy cancels with interruption. The maps are not cleared, so
            // the tasks stay referenced.
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }

        // Cancel all cache rest async tasks.
        for (AsyncTaskBase task : mCacheAsyncTasks.values()) {
            if (!task.isCancelled()) {
                task.cancel(true);
            }
        }

        // With the listener cleared, any onPostExecute that still runs returns before caching or
        // callbacks.
        mListener = null;
    }

    /**
     * Processor task base class for rest api request execution.
     *
     * @param <InputInfo>    The http request input info class.
     * @param <ResponseData> The http response data class inside response data field of response.
     */
    public abstract class ProcessorTask<InputInfo, ResponseData> extends
            RestAsyncTaskV2<InputInfo, ResponseData> {

        /**
         * Inner class: each task is bound to one processor, so subclasses construct it with
         * processor.super(). Caching stays off until enableFileCache is called.
         */
        private static final String LOG_TAG = "ProcessorTask";

        // Whether need cache and the cache settings.
        private boolean mNeedCache = false;

        private String mCacheDir;
        private String mCacheFile;
        private long mCacheTime;

        protected boolean mLoadCacheOnly = false;

        protected CacheLoadTask mLocalCacheTask;

        /**
         * Constructor.
         */
        protected ProcessorTask() {
            super();
        }

        /**
         * If cache data be disabled, do nothing.
         * <p/>
         * Otherwise, serialize response data into json and cache it.
         *
         * @param data The data need to be cached with the specified directory
         *             and filename of cache file.
         */
        private void cacheResponseData(ResponseData data) {
            // If need cache response data, then cache it.
            if (mNeedCache) {
                // The key written is the current time, which loadCache later compares against
                // mCacheTime. A serialization failure only skips caching; the result is still
                // delivered.
                try {
                    String jsonData = JsonUtils.toJson(data);
                    CacheStore.saveCache(BaseProcessorV2.this.mContext, mCacheDir, mCacheFile,
                            System.currentTimeMillis(), jsonData);
                } catch (IOException e) {
                    // Do nothing.
                    Logger.warn(LOG_TAG, "Fail to cache response by serialize exception.", e);
                }
            }
        }

        /**
         * Load cached data corresponding to the type reference class.
         *
         * @return ResponseData The data that loaded form the local cache, null
         * if the cache not exists, expired, or fail
         * to read from cached file.
         */
        final ResponseData loadCachedResponseData() {
            // Stays null whenever enableFileCache was not called.
            ResponseData data = null;

            // Load local cached data, if need cache response data.
            if (mNeedCache) {
                // The type comes from this task's generic superclass; see ResponseTypeReference.
                TypeReference<ResponseData> reference = ResponseTypeReference.getTypeReference(this);
                data = BaseProcessorV2.loadCache(BaseProcessorV2.this.mContext, reference, mCacheDir, mCacheFile,
                        mCacheTime);
            }

            return data;
        }

        /**
         * Execute refresh disposal when cache loaded.
         *
         * @param data The data that loaded from cache.
         */
        final void onCacheLoaded(ResponseData data) {
            // Cache results use loadFromCache = true; null data (missing, expired or unreadable
            // cache) produces no callback.
            if (BaseProcessorV2.this.mListener != null && data != null) {
                requestCallback(data, true);
            }
        }

        /**
         * Enable file cache to cache the response data with the specified directory and filename.
         * It will be cached after getting the response data successfully, and it may be
         * loaded by calling {@code -executeWithCache} method.
         *
         * @param cacheDir  The dir of cache file.
         * @param cacheFile The file name of cache file.
         * @param cacheTime How long the cached data stays valid, in milliseconds.
         */
        public final void enableFileCache(String cacheDir, String cacheFile, long cacheTime) {
            enableFileCache(cacheDir, cacheFile, cacheTime, false);
        }

        /**
         * Enable file cache to cache the response data with the specified directory and filename.
         * It will be cached after getting the response data successfully, and it may be
         * loaded by calling {@code -executeWithCache} method.
         * <p/>
         * If the {@code -loadCacheOnly} parameter is true, {@code -executeWithCache} only
         * loads the cached data and does not execute the network request.
         *
         * @param cacheDir      The dir of cache file.
         * @param cacheFile     The file name of cache file.
         * @param cacheTime     How long the cached data stays valid, in milliseconds.
         * @param loadCacheOnly Whether only the cache is loaded.
         */
        public final void enableFileCache(String cacheDir, String cacheFile, long cacheTime,
                                          boolean loadCacheOnly) {
            // Must run before executeWithCache; the settings stay on this task for every later
            // execution.
            mNeedCache = true;
            mCacheDir = cacheDir;
            mCacheFile = cacheFile;
            mCacheTime = cacheTime;
            mLoadCacheOnly = loadCacheOnly;
        }

        /**
         * Without enableFileCache this only runs the network request.
         */
        public final void executeWithCache(InputInfo input) {
            // Load local cached data, if need cache response data.
            if (mNeedCache) {
                // The cache load starts before the network request so cached data can reach the
                // listener first.
                mLocalCacheTask = new CacheLoadTask(BaseProcessorV2.this, this);
                BaseProcessorV2.this.checkCacheRestAsyncTask(mLocalCacheTask, mCacheDir, mCacheFile);
                mLocalCacheTask.execute(1, new Object[]{input});
            }

            // load remote exactly data, if need.
            if (!mLoadCacheOnly) {
                // With loadCacheOnly set, the network task is neither started nor registered in
                // mAsyncTasks.
                BaseProcessorV2.this.checkRestAsyncTask(this);
                execute(input);
            }
        }

        public final void executeWithoutCache(InputInfo input) {
            // Skips only the cache read; if enableFileCache was called, onPostExecute still writes
            // the response to the cache.
            BaseProcessorV2.this.checkRestAsyncTask(this);
            execute(input);
        }

        protected void onError(HttpException error) {
            // Dismissed first so a failed request does not leave the progress dialog showing.
            DialogHelper.dismissProgressDialog2(BaseProcessorV2.this.mContext);

            // Show error message.
            int errorMsgRes;
            // Codes -1 to -4 each select their own message resource; every other code, positive
            // ones included, falls to the default.
            switch (error.getErrorCode()) {
                case -4:
                    errorMsgRes = 2131100412;
                    break;
                case -3:
                    errorMsgRes = 2131100704;
                    break;
                case -2:
                    errorMsgRes = 2131100701;
                    break;
                case -1:
                    errorMsgRes = 2131100703;
                    break;
                default:
                    errorMsgRes = 2131101423;
                    break;
            }
            DialogHelper.showShortToastRes(BaseProcessorV2.this.mContext, errorMsgRes);

            // Report the error.
            ToastUtils.reportError(BaseProcessorV2.this.mContext, error);
        }

        protected void onNotLogin() {

            // Only an Activity can be finished, so other contexts get a toast instead. Login state
            // is cleared on both paths.
            if (BaseProcessorV2.this.mContext instanceof Activity) {
                Intent intent = new Intent();
                intent.setClass(BaseProcessorV2.this.mContext, LoginActivity.class);
                BaseProcessorV2.this.mContext.startActivity(intent);

                // Close the current page.
                ((Activity) BaseProcessorV2.this.mContext).finish();
            } else {
                // Not an activity, just tell the user the login has expired.
                DialogHelper.showShortToastRes(BaseProcessorV2.this.mContext, R.string.error_tip_login_expired);
            }

            // clear user login info.
            PreferenceUtils.saveLoginState(false, "", "");
        }

        @Override
        protected void onPostExecute(ResponseData data) {
            // With no listener nothing runs: no error message, no login redirect, no caching.
            if (BaseProcessorV2.this.mListener == null) {
                return;
            }

            HttpException error = getError();
            // Transport and parsing errors take priority; onError runs instead of requestCallback.
            if (error != null) {
                onError(error);
                return;
            }

            // The not-login code counts only when the server also reports failure; the listener is
            // not called and nothing is cached.
            if(!mSuccess && mErrorCode == ERROR_NOT_LOGIN){
                onNotLogin();
                return;
            }

            // If cache task haven't been finished, cancel it.
            if (mLocalCacheTask != null && !mLocalCacheTask.isCancelled()) {
                Logger.debug(LOG_TAG, "Cancel local cache task of {}", getClass().getName());
                mLocalCacheTask.cancel(true);
                // Cleared so a later execution of this task does not cancel the old cache task
                // again.
                mLocalCacheTask = null;
            }

            // Cache response data.
            cacheResponseData(data);

            // Callback user listener.
            requestCallback(data, false);
        }

        /**
         * Called for any response without an HttpException or not-login code, even when mSuccess
         * is false; subclasses decide by mSuccess. Both callers check the listener for null first.
         */
        protected abstract void requestCallback(ResponseData data, boolean loadFromCache);

        @Override
        protected final void trackApiTime(long apiTime, String api) {
            // Final so every request reports its time under the "rest_api" category.
            ToastUtils.reportApiTime(BaseProcessorV2.this.mContext, "rest_api", api, apiTime);
        }
    }
}
